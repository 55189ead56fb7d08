/*
 * Builds an Equinox configuration from jars on disk, then boots the IDE inside this JVM. main
 * reads launcher/target/bundles once and sorts each jar into one of four groups: the framework
 * jar, the plain jars that wrapBatik merges, jxpath (which optionalImports rewrites) or a ready
 * bundle; projectBundles then adds fresh copies of the module jars. That list feeds
 * writeConfigIni, which must finish before EclipseStarter.startup reads config.ini. Samples are
 * copied into the workspace before startup and made projects by reflection after it, since the
 * resources classes exist only inside the started framework. symbolicName, reading
 * Bundle-SymbolicName, decides both what counts as a bundle and which bundles get start markers.
 */
package fr.brarivan.launcher;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * Starts the Eclipse IDE workbench with the platform bundles gathered in launcher/target/bundles, the
 * stand-in bundle and every project bundle built so far (0* /target/*.jar). Wraps the batik jars into one
 * bundle and re-manifests commons-jxpath, writes config.ini, puts the sample projects into the workspace
 * on first start, then runs the application. Argument: the repository root (default: current folder).
 */
public final class WorkbenchLauncher {

	private WorkbenchLauncher() {
	}

	public static void main(final String[] args) throws Exception {
		// Every later path resolves against this absolute root, so the bundle locations and area
		// URIs written into config.ini are absolute.
		final Path root = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
		final Path target = root.resolve("launcher/target");
		// Created up front because wrapBatik and optionalImports open output files here without
		// creating folders.
		final Path wrapped = Files.createDirectories(target.resolve("wrapped"));
		// Not created here; copying the first sample creates it along with its parents.
		final Path workspace = target.resolve("workspace");
		final Path configuration = Files.createDirectories(target.resolve("configuration"));

		// Precondition: a jar named org.eclipse.osgi-* must be present, because writeConfigIni
		// dereferences framework without a check; if several match, the last in sorted order wins.
		Path framework = null;
		final List<Path> bundles = new ArrayList<>();
		final List<Path> batik = new ArrayList<>();
		// Files.list throws if launcher/target/bundles does not exist, so the platform jars must
		// be gathered first; sorting gives a stable bundle order in config.ini.
		try (Stream<Path> jars = Files.list(target.resolve("bundles"))) {
			for (final Path jar : jars.filter(p -> p.toString().endsWith(".jar")).sorted().toList()) {
				final String name = jar.getFileName().toString();
				final String bsn = symbolicName(jar);
				// The framework jar is matched by name alone and kept out of the bundle list; it
				// goes into osgi.framework instead.
				if (name.startsWith("org.eclipse.osgi-")) {
					framework = jar;
				} else if (bsn == null && (name.startsWith("batik-") || name.startsWith("xmlgraphics-commons-")
						|| name.startsWith("commons-logging-"))) {
					// Only batik-, xmlgraphics-commons- or commons-logging- jars without a
					// Bundle-SymbolicName land here; such a jar that does carry one falls to the
					// bsn branch and is installed as is.
					batik.add(jar);
				} else if (name.startsWith("commons-jxpath-")) {
					// jxpath is rewritten whether or not it has a symbolic name, and only the copy
					// in wrapped/ is installed; its manifest must have Import-Package, which
					// optionalImports splits without a null check.
					bundles.add(optionalImports(jar, wrapped.resolve(name)));
				} else if (bsn != null) {
					bundles.add(jar);
				} else {
					System.out.println("launcher: skipping " + name + " (not an OSGi bundle)");
				}
			}
		}
		// The merged bundle is built even when no batik jars were found; it then has no classes
		// and an empty Export-Package.
		bundles.add(wrapBatik(batik, wrapped.resolve("org.apache.batik.css_1.17.0.jar")));
		// projectBundles empties and refills project-bundles on every launch, and its jars are
		// listed after the platform jars.
		bundles.addAll(projectBundles(root, target.resolve("project-bundles")));

		// Rewritten on every run; it must exist before startup, which reads it from the
		// -configuration area.
		writeConfigIni(configuration.resolve("config.ini"), framework, bundles, target, workspace);
		final List<Path> samples;
		// launcher/sample must exist or Files.list throws; every subfolder is taken as one
		// project, in name order.
		try (Stream<Path> folders = Files.list(root.resolve("launcher/sample"))) {
			samples = folders.filter(Files::isDirectory).sorted().toList();
		}
		for (final Path sample : samples) {
			// A sample already present in the workspace is not copied again, so edits made in the
			// IDE survive later launches.
			importSampleProject(sample, workspace);
		}
		final Path secure = Files.createDirectories(target.resolve("secure"));
		final Path password = secure.resolve("password");
		// The password is generated once and reused, so a keyring written by an earlier run stays
		// readable.
		if (!Files.exists(password)) {
			Files.writeString(password, UUID.randomUUID().toString());
		}

		// -clean discards the framework's cached state on each launch, so the rewritten config.ini
		// and re-copied project jars are read afresh; the password and keyring options point
		// secure storage at files under secure/.
		final String[] eclipseArgs = { "-configuration", configuration.toUri().toString(), "-data",
				workspace.toString(), "-consoleLog", "-clean", "-eclipse.password", password.toString(),
				"-eclipse.keyring", secure.resolve("secure_storage").toString() };
		System.out.println("launcher: starting the workbench with " + bundles.size() + " bundles, workspace "
				+ workspace);
		int code = 13;
		try {
			// No end-of-splash handler is passed; after this call the bundles are installed and
			// resolution has been attempted.
			final BundleContext context = EclipseStarter.startup(eclipseArgs, null);
			// Runs before run, which blocks until the workbench closes; the same holds for
			// registering the sample projects below.
			reportUnresolved(context);
			for (final Path sample : samples) {
				openSampleProject(context, sample.getFileName().toString());
			}
			// Runs the eclipse.application named in config.ini and returns its result once the
			// workbench exits.
			final Object result = EclipseStarter.run(null);
			// A result that is not an Integer, null included, gives exit code 0.
			code = result instanceof Integer ? (Integer) result : 0;
		} finally {
			// Stops the framework even when startup or the application throws, before the
			// exception leaves main.
			EclipseStarter.shutdown();
		}
		System.exit(code);
	}

	/**
	 * The jars each module built so far (stubs/host and the 0* plug-in folders), copied into copies/ so that
	 * a rebuild does not change them under the running workbench.
	 */
	private static List<Path> projectBundles(final Path root, final Path copies) throws IOException {
		// Emptied first, so jars of modules that were removed or renamed since the last launch are
		// not installed again.
		Files.createDirectories(copies);
		try (Stream<Path> old = Files.list(copies)) {
			for (final Path jar : old.toList()) {
				Files.delete(jar);
			}
		}
		// stubs/host/target comes first, then the target of each top-level folder whose name
		// starts with 0, in name order; the returned list keeps that order.
		final List<Path> folders = new ArrayList<>(List.of(root.resolve("stubs/host/target")));
		try (Stream<Path> dirs = Files.list(root)) {
			dirs.filter(d -> d.getFileName().toString().startsWith("0")).sorted()
					.forEach(d -> folders.add(d.resolve("target")));
		}
		final List<Path> result = new ArrayList<>();
		for (final Path folder : folders) {
			// Modules not built yet have no target folder and are skipped.
			if (!Files.isDirectory(folder)) {
				continue;
			}
			try (Stream<Path> jars = Files.list(folder)) {
				for (final Path jar : jars.filter(WorkbenchLauncher::isProjectJar).sorted().toList()) {
					final Path copy = copies.resolve(jar.getFileName());
					// Jars without Bundle-SymbolicName are left out. When two modules build jars
					// with the same file name, only the first is kept, because both would map to
					// the same copy.
					if (symbolicName(jar) != null && !result.contains(copy)) {
						System.out.println("launcher: project bundle " + root.relativize(jar));
						// Files.copy returns the target path, so the list holds the copies rather
						// than the originals in target/.
						result.add(Files.copy(jar, copy, StandardCopyOption.REPLACE_EXISTING));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Keeps built jars only: any name ending in -sources.jar or -tests.jar, or starting with
	 * original-, is rejected.
	 */
	private static boolean isProjectJar(final Path jar) {
		final String name = jar.getFileName().toString();
		return name.endsWith(".jar") && !name.endsWith("-sources.jar") && !name.endsWith("-tests.jar")
				&& !name.startsWith("original-");
	}

	/**
	 * Gives the Bundle-SymbolicName without directives, or null when the jar has no manifest or no
	 * such header; for example "org.foo; singleton:=true" gives "org.foo".
	 */
	private static String symbolicName(final Path jar) throws IOException {
		try (JarFile file = new JarFile(jar.toFile())) {
			final Manifest manifest = file.getManifest();
			final String value = manifest == null ? null
					: manifest.getMainAttributes().getValue("Bundle-SymbolicName");
			return value == null ? null : value.split(";")[0].trim();
		}
	}

	/**
	 * Each bundle becomes a reference:file: entry, which makes Equinox use the jar where it lies
	 * instead of copying it. Entries are joined by a comma and a backslash-newline, the properties
	 * continuation, so the list spans several lines.
	 */
	private static void writeConfigIni(final Path file, final Path framework, final List<Path> bundles,
			final Path target, final Path workspace) throws IOException {
		final StringBuilder list = new StringBuilder();
		for (final Path bundle : bundles) {
			final String bsn = symbolicName(bundle);
			String start = "";
			// Only these four bundles get a start marker; every other bundle is just installed.
			if ("org.eclipse.equinox.common".equals(bsn) || "org.apache.felix.scr".equals(bsn)
					|| "org.eclipse.equinox.event".equals(bsn)) {
				// For example, org.apache.felix.scr becomes reference:file:/…/its.jar@2:start,
				// which means installed at start level 2 and started.
				start = "@2:start";
			} else if ("org.eclipse.core.runtime".equals(bsn)) {
				// @start without a level uses osgi.bundles.defaultStartLevel, set to 4 below.
				start = "@start";
			}
			list.append(list.length() == 0 ? "" : ",\\\n  ").append("reference:file:")
					.append(bundle.toString().replace('\\', '/')).append(start);
		}
		// eclipse.ignoreApp=false makes the framework run eclipse.application; the instance area
		// is the workspace, and user data goes to target/user.
		final String text = "osgi.framework=" + framework.toUri() + "\n" //
				+ "osgi.bundles=" + list + "\n" //
				+ "osgi.bundles.defaultStartLevel=4\n" //
				+ "eclipse.application=org.eclipse.ui.ide.workbench\n" //
				+ "eclipse.ignoreApp=false\n" //
				+ "osgi.checkConfiguration=true\n" //
				+ "osgi.install.area=" + target.toUri() + "\n" //
				+ "osgi.instance.area=" + workspace.toUri() + "\n" //
				+ "osgi.user.area=" + target.resolve("user").toUri() + "\n";
		Files.writeString(file, text);
	}

	/** One bundle org.apache.batik.css 1.17.0 holding batik-css and the jars it needs (none of them is a bundle). */
	private static Path wrapBatik(final List<Path> jars, final Path out) throws IOException {
		// The manifest is filled in two steps: fixed headers now, and Export-Package only after
		// every class entry has been seen.
		final Manifest manifest = new Manifest();
		final Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", "org.apache.batik.css");
		main.putValue("Bundle-Version", "1.17.0");
		main.putValue("Bundle-Name", "org.apache.batik.css (wrapped by the launcher)");
		// packages is a TreeSet, so Export-Package comes out sorted and without duplicates; seen
		// holds every entry name already written.
		final Set<String> packages = new TreeSet<>();
		final Set<String> seen = new HashSet<>();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(out.toFile()))) {
			for (final Path input : jars) {
				try (JarFile in = new JarFile(input.toFile())) {
					for (final JarEntry entry : in.stream().toList()) {
						final String name = entry.getName();
						// Skips folders, each input's own manifest and any name an earlier jar
						// already supplied, so the first jar in sorted order wins; writing a name
						// twice would make JarOutputStream throw.
						if (entry.isDirectory() || name.equalsIgnoreCase("META-INF/MANIFEST.MF") || !seen.add(name)) {
							continue;
						}
						if (name.endsWith(".class") && name.contains("/")) {
							// For example, a/b/C.class adds package a.b; a class in the default
							// package exports nothing.
							packages.add(name.substring(0, name.lastIndexOf('/')).replace('/', '.'));
						}
						copy(in, entry, jar);
					}
				}
			}
			main.putValue("Export-Package",
					String.join(",", packages.stream().map(p -> p + ";version=\"1.17.0\"").toList()));
			// SAC is the only versioned import; anything else the merged code needs is wired on
			// demand through DynamicImport-Package *.
			main.putValue("Import-Package", "org.w3c.css.sac;version=\"1.3.0\"");
			main.putValue("DynamicImport-Package", "*");
			// Written last, because Export-Package is known only after all entries have been
			// copied.
			jar.putNextEntry(new JarEntry("META-INF/MANIFEST.MF"));
			manifest.write(jar);
		}
		return out;
	}

	/** The jar with its Import-Package entries on servlet, beanutils and jdom made optional (commons-jxpath). */
	private static Path optionalImports(final Path input, final Path out) throws IOException {
		try (JarFile in = new JarFile(input.toFile());
				JarOutputStream jar = new JarOutputStream(new FileOutputStream(out.toFile()))) {
			// Copies the main attributes, so the input's manifest object is not changed; the input
			// must have a manifest with Import-Package, as neither is checked for null.
			final Manifest manifest = new Manifest(in.getManifest());
			final List<String> imports = new ArrayList<>();
			for (final String clause : manifest.getMainAttributes().getValue("Import-Package")
					.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
				// Matching by prefix also catches subpackages; for example, a javax.servlet.http
				// clause gets ";resolution:=optional" appended, so the bundle resolves without
				// that package.
				final boolean optional = Stream.of("javax.servlet", "org.apache.commons.beanutils", "org.jdom")
						.anyMatch(clause.trim()::startsWith);
				imports.add(optional ? clause.trim() + ";resolution:=optional" : clause.trim());
			}
			manifest.getMainAttributes().putValue("Import-Package", String.join(",", imports));
			// Here the manifest is complete before copying, so it can go in as the first entry.
			jar.putNextEntry(new JarEntry("META-INF/MANIFEST.MF"));
			manifest.write(jar);
			for (final JarEntry entry : in.stream().toList()) {
				if (!entry.isDirectory() && !entry.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) {
					copy(in, entry, jar);
				}
			}
		}
		return out;
	}

	/**
	 * Writes the entry's bytes under the same name into a fresh JarEntry, so the source's time and
	 * size are not carried over; the caller must not have written that name already.
	 */
	private static void copy(final JarFile in, final JarEntry entry, final JarOutputStream out) throws IOException {
		out.putNextEntry(new JarEntry(entry.getName()));
		try (InputStream data = in.getInputStream(entry)) {
			data.transferTo(out);
		}
		out.closeEntry();
	}

	/** On first start, copies a sample project into the workspace folder (openSampleProject imports it). */
	private static void importSampleProject(final Path sample, final Path workspace) throws IOException {
		final Path project = workspace.resolve(sample.getFileName().toString());
		// An existing project folder is left as it is, so only the first launch copies a sample.
		if (Files.exists(project)) {
			return;
		}
		// Files.walk yields each folder before its contents, so folders exist before files are
		// copied into them; the first entry, the sample itself, creates the project folder and its
		// missing parents.
		try (Stream<Path> files = Files.walk(sample)) {
			for (final Path file : files.toList()) {
				// For the sample root the relative path is empty, so copy is the project folder
				// itself.
				final Path copy = project.resolve(sample.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		System.out.println("launcher: sample project copied to " + project);
	}

	/** Names each bundle the framework could not resolve, with the reason Equinox gives. */
	private static void reportUnresolved(final BundleContext context) {
		for (final Bundle bundle : context.getBundles()) {
			// A bundle still INSTALLED after startup failed to resolve; a resolved bundle is at
			// least RESOLVED.
			if (bundle.getState() == Bundle.INSTALLED) {
				String reason = "";
				// Fragments cannot be started, so they are reported without a reason.
				if (bundle.getHeaders().get("Fragment-Host") == null) {
					try {
						// A transient start retries resolution, and its BundleException carries
						// the reason. If the start succeeds, the bundle is still reported, with no
						// reason, and it stays started.
						bundle.start(Bundle.START_TRANSIENT);
					} catch (final BundleException e) {
						reason = ": " + e.getMessage();
					}
				}
				System.err.println("launcher: bundle not resolved " + bundle.getSymbolicName() + reason);
			}
		}
	}

	/**
	 * Makes a sample project folder a project of the workspace (reading its .project) and opens it, through
	 * the resources bundle of the started framework, before the workbench runs.
	 */
	private static void openSampleProject(final BundleContext context, final String name) throws Exception {
		// If no org.eclipse.core.resources bundle is installed, the method returns without doing
		// anything.
		for (final Bundle bundle : context.getBundles()) {
			if ("org.eclipse.core.resources".equals(bundle.getSymbolicName())) {
				// Loaded through that bundle and called by reflection, because these classes exist
				// only inside the started framework, not on the launcher's class path.
				final Class<?> monitor = bundle.loadClass("org.eclipse.core.runtime.IProgressMonitor");
				final Object workspace = bundle.loadClass("org.eclipse.core.resources.ResourcesPlugin")
						.getMethod("getWorkspace").invoke(null);
				final Class<?> projectType = bundle.loadClass("org.eclipse.core.resources.IProject");
				final Object root = bundle.loadClass("org.eclipse.core.resources.IWorkspace").getMethod("getRoot")
						.invoke(workspace);
				final Object project = bundle.loadClass("org.eclipse.core.resources.IWorkspaceRoot")
						.getMethod("getProject", String.class).invoke(root, name);
				// create and open run only when needed, so later launches, where the workspace
				// already knows the project, change nothing.
				if (!(Boolean) projectType.getMethod("exists").invoke(project)) {
					// The (Object) cast passes null as the single IProgressMonitor argument
					// instead of as a null argument array.
					projectType.getMethod("create", monitor).invoke(project, (Object) null);
				}
				if (!(Boolean) projectType.getMethod("isOpen").invoke(project)) {
					projectType.getMethod("open", monitor).invoke(project, (Object) null);
				}
				// Only the first bundle with that symbolic name is used.
				return;
			}
		}
	}
}
