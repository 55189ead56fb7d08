package fr.brarivan.dsl.traceability.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Traceability edit plugin.
 */
public final class TraceabilityEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final TraceabilityEditPlugin INSTANCE = new TraceabilityEditPlugin();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	public TraceabilityEditPlugin() {
		super
		  (new ResourceLocator [] {
		   });
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin, or null outside Eclipse.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			super();

			// Remember the static instance.
			plugin = this;
		}
	}

}
