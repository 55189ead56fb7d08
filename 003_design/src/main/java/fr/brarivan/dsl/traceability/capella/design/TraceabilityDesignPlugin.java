package fr.brarivan.dsl.traceability.capella.design;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.sirius.business.api.componentization.ViewpointRegistry;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.osgi.framework.BundleContext;

/**
 * The actual plugin entry point.
 *
 */
public class TraceabilityDesignPlugin extends EMFPlugin {

	/** The Traceability plug-in ID. */
	public static final String PLUGIN_ID = "fr.brarivan.dsl.traceability.capella.design"; //$NON-NLS-1$

	/** The unique ID of the Traceability VP. */
	public static final String TRACEABILITY_VIEWPOINT_ID = "fr.brarivan.dsl.traceability.capella.vp"; //$NON-NLS-1$

	/** The unique ID of the Traceability Layer. */
	public static final String TRACEABILITY_LAYER_ID = "fr.brarivan.dsl.traceability.capella.layer"; //$NON-NLS-1$

	/**
	 * Keep track of the eclipse running instance.
	 */
	public static final TraceabilityDesignPlugin INSTANCE = new TraceabilityDesignPlugin();

	/**
	 * Set when Implementation is constructed and again in start, and cleared in stop. It is null
	 * whenever the bundle is not active.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public TraceabilityDesignPlugin() {
		// There are no delegate locators. Resources come from the Eclipse plug-in returned by
		// getPluginResourceLocator.
		super(new ResourceLocator[] {});
	}

	/**
	 * This is null before Implementation exists and after stop.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 *
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse Plugin.
	 */
	public static class Implementation extends EclipseUIPlugin {

		private static Set<Viewpoint> viewpoints;

		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();
			// Set here as well as in start so that the locator is available as soon as the bundle
			// class is instantiated.
			TraceabilityDesignPlugin.plugin = this;
		}

		@Override
		public void start(BundleContext context) throws Exception {
			super.start(context);
			TraceabilityDesignPlugin.plugin = this;

			// Keeps the viewpoints registered from this bundle's odesign so stop disposes exactly
			// those.
			viewpoints = new HashSet<Viewpoint>();
			viewpoints.addAll(ViewpointRegistry.getInstance().registerFromPlugin(
					TraceabilityDesignPlugin.PLUGIN_ID + "/description/traceability.odesign")); //$NON-NLS-1$
		}

		@Override
		public void stop(BundleContext context) throws Exception {
			// Cleared before disposal so nothing obtains the plug-in while it shuts down.
			// super.stop runs last.
			TraceabilityDesignPlugin.plugin = null;
			// Null if start never reached registration or stop already ran.
			if (viewpoints != null) {
				for (final Viewpoint viewpoint : viewpoints) {
					ViewpointRegistry.getInstance().disposeFromPlugin(viewpoint);
				}
				viewpoints.clear();
				viewpoints = null;
			}
			super.stop(context);
		}

		/**
		 * Log an error message.
		 * 
		 * @param message
		 *          the error log message
		 * @param cause
		 *          the cause
		 */
		public void logError(String message, Throwable cause) {
			getLog().log(new Status(IStatus.ERROR, TraceabilityDesignPlugin.PLUGIN_ID, message, cause));
		}

		/**
		 * Log an error message.
		 * 
		 * @param message
		 *          the error log message
		 */
		public void logError(String message) {
			getLog().log(new Status(IStatus.ERROR, TraceabilityDesignPlugin.PLUGIN_ID, message));
		}

	}
}
