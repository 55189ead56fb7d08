package fr.brarivan.perseus.client.ui.initializer;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.initializer.TraceabilityConfigurationCopier;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;

/**
 * Imports domains, repositories and publication settings from a user chosen traceability file, but
 * only into a model that has neither repositories nor domains.
 */
public class TraceabilitySettingsInitializer implements ITraceabilityInitializer {

	private final Supplier<Optional<IFile>> configFileProvider;

	private final BiConsumer<String, String> reportWarningToUser;

	/**
	 * Default wiring uses a workspace file dialog and a warning dialog; the other constructor
	 * takes both as arguments so they can run without SWT dialogs.
	 */
	public TraceabilitySettingsInitializer() {
		this.configFileProvider = this::askUserToSelectConfigFile;
		this.reportWarningToUser = this::reportWarning;
	}

	public TraceabilitySettingsInitializer(Supplier<Optional<IFile>> configFileProvider, BiConsumer<String, String> reportWarningToUser) {
		this.configFileProvider = Objects.requireNonNull(configFileProvider);
		this.reportWarningToUser = Objects.requireNonNull(reportWarningToUser);
	}

	@Override
	public boolean test(ITraceabilityInitializerContext context) {
		// Offers itself when there is no model or when the model is still empty.
		return context.getTraceability().map(this::canInitializeFromFile).orElse(true);
	}

	@Override
	public void accept(ITraceabilityInitializerContext context) {
		// Expects the context to hold a model.
		final Traceability traceability = context.getTraceability().get();

		// Checked again because the model may have changed since test; a non-empty model is never
		// merged into, only warned about and logged.
		if (this.canInitializeFromFile(traceability)) {
			// ask for file
			final Optional<IFile> optConfigFile = this.configFileProvider.get();
			// A cancelled dialog or an empty selection imports nothing and reports nothing.
			optConfigFile.ifPresent(configFile -> this.importUnlessInCurrentProject(context, this.getShell(), configFile));
		} else {
			this.reportWarningToUser.accept("Import Traceability Settings Ignored", "Import of Traceability Settings file ignored because the current model already contains traceability data.");

			// log ignore spurious import
			PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING, "fr.brarivan.dsl.traceability.initializer",
					String.format("Import of Traceability Settings file ignored because the current model already contains traceability data.")));
		}
	}

	private void reportWarning(String title, String message) {
		MessageDialog.openWarning(this.getShell(), title, message);
	}

	private Optional<IFile> askUserToSelectConfigFile() {
		final FilteredResourcesSelectionDialog dlg = new FilteredResourcesSelectionDialog(this.getShell(), false,
				ResourcesPlugin.getWorkspace().getRoot(), IResource.FILE);
		dlg.setInitialPattern("*.traceability");
		dlg.setTitle("Select Traceability File to Import");
		dlg.setBlockOnOpen(true);
		final Optional<IFile> optConfigFile;
		if (dlg.open() == Window.OK) {
			// The dialog is single selection; only the first result is kept, and only if it is a
			// file.
			optConfigFile = Optional.ofNullable(dlg.getResult()).filter(r -> r.length > 0).map(r -> r[0])
					.filter(IFile.class::isInstance).map(IFile.class::cast);
		} else {
			optConfigFile = Optional.empty();
		}
		return optConfigFile;
	}

	private Shell getShell() {
		// minimal effort to get an appropriate shell to decorate our modal dialog
		// properly
		final Display display = Optional.ofNullable(Display.getCurrent()).orElseGet(Display::getDefault);
		// Just after the initializer selection dialog closes GTK has no active shell yet: the
		// workbench window's shell is taken then.
		final Shell shell = Optional.ofNullable(display.getActiveShell())
				.orElseGet(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		return shell;
	}

	private void importUnlessInCurrentProject(ITraceabilityInitializerContext context, Shell shell, IFile configFile) {
		// A file in the same project as the session resource is refused; when no project is found
		// the import goes ahead.
		if (this.findProject(context.getSession()).map(prj -> prj.equals(configFile.getProject())).orElse(false)) {
			this.reportWarningToUser.accept("Import Traceability Settings Ignored", "Import of Traceability Settings file ignored because it is in the same Project.");
		} else {
			this.importTraceabilityFile(configFile, context);
		}
	}

	private boolean canInitializeFromFile(Traceability traceability) {
		if (traceability.getRepositories().isEmpty() && traceability.getDomains().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	private void importTraceabilityFile(IFile configFile, ITraceabilityInitializerContext context) {
		final Traceability cfgTraceability = this.loadConfigurationFile(configFile);

		final TransactionalEditingDomain editingDomain = context.getSession().getTransactionalEditingDomain();
		final Traceability traceability = context.getTraceability().get();

		// The merge runs as a recording command on the session's editing domain, so it passes
		// through its transaction and command stack.
		final RecordingCommand command = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				final TraceabilityConfigurationCopier copier = new TraceabilityConfigurationCopier();
				final Traceability copy = (Traceability) copier.copy(cfgTraceability);
				// Must follow copy so references inside the copy point to copied objects rather
				// than to the loaded file.
				copier.copyReferences();
				traceability.getDomains().addAll(copy.getDomains());
				traceability.getRepositories().addAll(copy.getRepositories());
				// Existing publication settings are replaced only when the file defines its own.
				if (copy.getPublicationSettings() != null) {
					traceability.setPublicationSettings(copy.getPublicationSettings());
				}
			}
		};
		editingDomain.getCommandStack().execute(command);

	}

	private Traceability loadConfigurationFile(IFile cfgFile) {
		final ResourceSet rs = new ResourceSetImpl();
		final Resource resource = rs.getResource(URI.createPlatformResourceURI(cfgFile.getFullPath().toString(), false), true);
		// Assumes the model root is the first object in the file.
		return (Traceability) resource.getContents().get(0);
	}

	private Optional<IProject> findProject(Session session) {
		Optional<IProject> result = Optional.empty();
		// Only a session stored under a platform URI maps to a workspace project; any other
		// session gives an empty result.
		if (session != null && session.getSessionResource() != null) {
			final Resource sessionResource = session.getSessionResource();
			final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			if (sessionResource.getURI().isPlatform()) {
				final IResource airdResource = root.getFile(new Path(sessionResource.getURI().toPlatformString(true)));
				result = Optional.ofNullable(airdResource.getProject());
			}

		}
		return result;
	}
}
