/*
 * Ties the paster registry to the bundle life cycle by activating it after the plug-in starts and
 * releasing it before the plug-in stops.
 */
package fr.brarivan.dsl.traceability.clipboard;

import fr.brarivan.dsl.traceability.clipboard.extension.TextClipboardPasterRegistry;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 */
public class Activator extends Plugin {

	/** Plug-in symbolic name. */
	public static final String PLUGIN_ID = "fr.brarivan.dsl.traceability.clipboard"; //$NON-NLS-1$

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Activation only creates a registry when none exists, so a repeated start keeps the first
		// one.
		TextClipboardPasterRegistry.activate(this);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		TextClipboardPasterRegistry.release();
		super.stop(context);
	}

}
