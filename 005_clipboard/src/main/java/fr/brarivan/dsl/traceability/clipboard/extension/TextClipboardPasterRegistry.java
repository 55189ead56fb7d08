package fr.brarivan.dsl.traceability.clipboard.extension;

import fr.brarivan.dsl.traceability.clipboard.Activator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * Used to access inserted contributions for the
 * <code>fr.brarivan.dsl.traceability.clipboard.pasters</code> extension point.
 */
public final class TextClipboardPasterRegistry {

	/** Separator pattern for the list of overridden class names. */
	private static final String FIELD_SEPARATOR = "\\s*,\\s*";

	/** Property of the extension element containing the implementation class name. */
	private static final String CLASS_PROPERTY = "class"; //$NON-NLS-1$

	/** Property of the extension element containing the names of replaced implementation. */
	private static final String OVERRIDE_PROPERTY = "override"; //$NON-NLS-1$

	/** The instance for this class, equivalent to a weak singleton. */
	private static TextClipboardPasterRegistry instance;

	/** Keeps a logging channel for this bundle. */
	private final ILog logger;

	/** Cancels the cache when something new is inserted through the extension point. */
	private final IRegistryChangeListener cacheCleaner = event -> {
		// The cache is only dropped here, not rebuilt; the next getCache call reloads every paster
		// from the extension registry.
		cache = null;
	};

	/** Keeps track of instanciated pasters. */
	private volatile List<? extends TextClipboardPaster> cache;

	/**
	 * Only changes in this plug-in's namespace trigger the listener.
	 */
	private TextClipboardPasterRegistry(Plugin context) {
		this.logger = context.getLog();
		Platform.getExtensionRegistry().addRegistryChangeListener(cacheCleaner,
				Activator.PLUGIN_ID);
	}

	/**
	 * Enables a given bundle to effectively access contributed pasters (depending on contexts).
	 *
	 * @param context
	 *            The activator bundle.
	 */
	public static synchronized void activate(Plugin context) {
		// A repeated activation keeps the first instance and its logger.
		if (instance == null) {
			instance = new TextClipboardPasterRegistry(context);
		}
	}

	/**
	 * Ensures registered pasters are no longer provided by this registry (for instance, at plug-in
	 * deactivation).
	 */
	public static synchronized void release() {
		// The listener is detached so registry changes no longer reach the discarded instance.
		if (instance != null) {
			Platform.getExtensionRegistry().removeRegistryChangeListener(instance.cacheCleaner);
			instance = null;
		}
	}

	/**
	 * Requires activate to have run and release not to have run yet; otherwise instance is null
	 * and this throws NullPointerException.
	 */
	private static List<? extends TextClipboardPaster> getPasters() {
		return instance.getCache();
	}

	/**
	 * Returns the first paster applying to the given <code>target</code> and clipboard
	 * <code>content</code>.
	 *
	 * @param target
	 *            The Sirius element selected from which a traceability link is pasted.
	 * @param content
	 *            The text content of the clipboard that may represent a traceability link to apply
	 *            to the <code>target</code>.
	 * @return The first paster applying to the given <code>target</code> and clipboard
	 *         <code>content</code>.
	 */
	public static Optional<? extends TextClipboardPaster> findPaster(EObject target,
			String content) {
		// The list order decides which paster wins when several accept the same target and
		// content.
		return getPasters().stream().filter(p -> p.canApply(target, content)).findFirst();
	}

	private synchronized List<? extends TextClipboardPaster> getCache() {
		List<? extends TextClipboardPaster> result = cache;
		if (result == null) {
			result = buildRegisteredPasters();
			cache = result;
		}
		return result;
	}

	/**
	 * Returns every paster instance declared in the plug-in configuration.
	 * 
	 * @return a list of declared clipboard paster instances.
	 */
	private List<TextClipboardPaster> buildRegisteredPasters() {
		List<TextClipboardPaster> result = new ArrayList<>();
		// Each class name is instantiated at most once. The first definition wins, even when its
		// instantiation yields null.
		final Set<String> dones = new HashSet<>();
		for (final Definition definition : getPasterDefinitions()) {
			if (!dones.contains(definition.classname)) {
				TextClipboardPaster paster = definition.toInstance();
				if (paster != null) {
					result.add(paster);
				}
				dones.add(definition.classname);
			}
		}
		return result;
	}

	/**
	 * Returns every paster definition declared in the plug-in configuration.
	 * 
	 * @return a list of declared clipboard paster definitions.
	 */
	private List<Definition> getPasterDefinitions() {
		List<Definition> result = new ArrayList<>();
		Set<String> overrides = new HashSet<>();
		for (IConfigurationElement configurationElement : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(Activator.PLUGIN_ID, "pasters")) { //$NON-NLS-1$
			Definition element = new Definition(configurationElement);
			result.add(element);
			overrides.addAll(element.overrides);
		}
		// Filtering runs only after every element has been read, so an override declared by any
		// extension removes a matching definition regardless of reading order. Definitions without
		// a class name are removed too.
		result.removeIf(it -> !it.isEnabled(overrides));
		return result;
	}

	/**
	 * Used to represent some paster (a class implementing <code>TextClipboardPaster</code>, with
	 * the names of the implementations it overrides).
	 */
	private final class Definition {
		/** Fully qualified name of the Java class implementing <code>TextClipboardPaster</code>. */
		private final String classname;

		/**
		 * Fully qualified names of other paster classes replaced by this one.
		 */
		private final List<String> overrides;

		/**
		 * The element of that extension being defined.
		 */
		private IConfigurationElement configurationElement;

		private Definition(IConfigurationElement cfg) {
			this.configurationElement = cfg;
			this.classname = cfg.getAttribute(CLASS_PROPERTY);

			String overridesValue = cfg.getAttribute(OVERRIDE_PROPERTY);
			if (overridesValue == null) {
				this.overrides = Collections.emptyList();
			} else {
				// Example: " a.B , c.D " gives [a.B, c.D], because trimming first keeps spaces off
				// the ends. An empty attribute gives one empty name, which never matches because
				// definitions with an empty class name are already disabled.
				this.overrides = Arrays.asList(overridesValue.trim().split(FIELD_SEPARATOR));
			}
		}

		/**
		 * Checks if this definition is enabled wrt. other overriding definitions. If another
		 * definition is overriding this one, this one will get disabled.
		 *
		 * @param someOverrides
		 *            A set of classes defined as an override.
		 * @return <code>true</code> if this definition shall be considered for the service.
		 */
		private boolean isEnabled(Set<String> someOverrides) {
			return this.classname != null && !this.classname.isEmpty()
					&& !someOverrides.contains(this.classname);
		}

		private TextClipboardPaster toInstance() {
			try {
				Object o = configurationElement.createExecutableExtension(CLASS_PROPERTY);
				// An object that does not implement the interface is skipped without any log
				// entry.
				if (!(o instanceof TextClipboardPaster)) {
					return null;
				}
				return (TextClipboardPaster)o;
			} catch (CoreException e) {
				// The failure is logged and this paster is left out, so one broken contribution
				// does not stop the others from loading.
				logger.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getLocalizedMessage(),
						e));
			}
			return null;
		}

		@Override
		public String toString() {
			return new StringBuilder(TextClipboardPaster.class.getSimpleName()).append(':')
					.append(this.classname).toString();
		}
	}
}
