/*
 * Stand-in for EMF's org.eclipse.emf.common.ui.EclipseUIPlugin (EMF's UI bundles are not served by
 * any registry): the EMF-style activator base for UI plug-ins, an AbstractUIPlugin that is also the
 * plug-in's ResourceLocator (strings from plugin.properties, images from icons/), as
 * EMFPlugin.EclipsePlugin is for non-UI plug-ins.
 */
package org.eclipse.emf.common.ui;

import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.Logger;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class EclipseUIPlugin extends AbstractUIPlugin implements ResourceLocator, Logger {

	private final EMFPlugin.InternalHelper helper;

	protected EclipseUIPlugin() {
		super();
		helper = new EMFPlugin.InternalHelper(this);
	}

	@Override
	public URL getBaseURL() {
		return helper.getBaseURL();
	}

	@Override
	public Object getImage(String key) {
		try {
			return helper.getImage(key);
		} catch (IOException e) {
			throw new WrappedException(e);
		}
	}

	@Override
	public String getString(String key) {
		return helper.getString(key, true);
	}

	@Override
	public String getString(String key, boolean translate) {
		return helper.getString(key, translate);
	}

	@Override
	public String getString(String key, Object[] substitutions) {
		return helper.getString(key, substitutions, true);
	}

	@Override
	public String getString(String key, Object[] substitutions, boolean translate) throws MissingResourceException {
		return helper.getString(key, substitutions, translate);
	}

	/** Logs an IStatus, a Throwable or a message to the plug-in's log. */
	@Override
	public void log(Object logEntry) {
		helper.log(logEntry);
	}
}
