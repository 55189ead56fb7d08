package fr.brarivan.dsl.traceability.initializer;

import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The traceability initializer plugin.
 */
public class TraceabilityInitializerPlugin extends EMFPlugin {

	/**
	 * The plugin id.
	 */
	public static final String PLUGIN_ID = "fr.brarivan.dsl.traceability.initializer";

	/**
	 * The traceability initializer extension point id.
	 */
	public static final String EXTENSION_POINT_ID = PLUGIN_ID;

	/**
	 * Instance of this plugin.
	 */
	public static final TraceabilityInitializerPlugin INSTANCE = new TraceabilityInitializerPlugin();

	/**
	 * The plugin instance.
	 */
	private static Implementation plugin;

	/**
	 * Constructor.
	 */
	public TraceabilityInitializerPlugin() {
		// No delegate resource locators, so only this plugin's own resources are consulted.
		super(new ResourceLocator[] {});
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.emf.common.EMFPlugin#getPluginResourceLocator()
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Null before the bundle is started and after it is stopped.
		return plugin;
	}

	/**
	 * Getter for plugin.
	 * 
	 * @return plugin
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the plugin.
	 */
	public static class Implementation extends EclipseUIPlugin {

		/**
		 * The {@link List} of contributed {@link ITraceabilityInitializer}.
		 */
		private List<TraceabilityInitializerExtensionDescriptor> traceabilityInitializers;

		/**
		 * Constructor.
		 */
		public Implementation() {
			super();
			// Set both here and in start, so the static reference is available as soon as the
			// bundle class is instantiated.
			plugin = this;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
		 */
		@Override
		public void start(final BundleContext context) throws Exception {
			super.start(context);
			plugin = this;
			// Extensions are read only once, at start. Contributions added later are not seen
			// until a restart.
			registerDomainInitializerExtensions();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
		 */
		@Override
		public void stop(final BundleContext context) throws Exception {
			// Cleared before the superclass stops, so callers see null rather than a list from a
			// stopped plugin.
			traceabilityInitializers = null;
			plugin = null;
			super.stop(context);
		}

		/**
		 * Initializes the traceabilityInitializers attribute with the contributed initializers from the extension
		 * point.
		 */
		private void registerDomainInitializerExtensions() {
			traceabilityInitializers = new ArrayList<>();
			final IExtensionRegistry registry = Platform.getExtensionRegistry();
			final IConfigurationElement[] configurationElements = registry.getConfigurationElementsFor(EXTENSION_POINT_ID);
			for (final IConfigurationElement configurationElement : configurationElements) {
				try {
					// Contributions whose class does not implement the initializer interface are
					// silently ignored.
					final Object createdObject = configurationElement.createExecutableExtension("class"); //$NON-NLS-1$
					if (createdObject instanceof ITraceabilityInitializer) {
						Image initializerIcon = null;
						final String iconPath = configurationElement.getAttribute("initializerIcon");
						if (iconPath != null) {
							// The icon path is resolved inside the contributing bundle, not this
							// one.
							initializerIcon = getImage(configurationElement.getDeclaringExtension().getContributor().getName(), iconPath);
						}
						traceabilityInitializers.add(new TraceabilityInitializerExtensionDescriptor(configurationElement
								.getAttribute("initializerName"), configurationElement.getAttribute("initializerDescription"), initializerIcon,
								(ITraceabilityInitializer) createdObject));
					}
				} catch (CoreException e) {
					// One failing contribution is logged and skipped. The remaining ones are still
					// loaded.
					final IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, Messages.TraceabilityInitializerPlugin_ExtensionError, e);
					getLog().log(status);
				}
			}
		}

		/**
		 * Retrieves the {@link Image} corresponding to the given pluginId and iconPath.
		 * 
		 * @param pluginId
		 *            The plugin identifier to which the image is associated.
		 * @param path
		 *            The relative path of the image within the plugin directory.
		 * @return The image or null if it was not possible to retrieve it.
		 */
		private Image getImage(final String pluginId, final String path) {
			// The key combines bundle id and path, e.g. "a.bundle#icons/x.png". The same path in
			// two bundles gives two entries, and a null id becomes "null".
			final String key = new StringBuilder(String.valueOf(pluginId)).append('#').append(path).toString();
			Image image = getImageRegistry().get(key);
			if (image == null) {
				final ImageDescriptor desc = AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, path);
				if (desc != null) {
					// The registry creates, caches and later disposes the image. Further lookups
					// with the same key reuse it.
					getImageRegistry().put(key, desc);
					image = getImageRegistry().get(key);
				}
			}
			return image;
		}

		/**
		 * Getter for traceabilityInitializers.
		 * 
		 * @return traceabilityInitializers
		 */
		public List<TraceabilityInitializerExtensionDescriptor> getTraceabilityInitializers() {
			// Returns the live list, not a copy, or null outside the started state.
			return traceabilityInitializers;
		}

	}

}
