/*
 * Stand-in for Sirius' ViewpointRegistry (Sirius is not served by any registry): loads the
 * viewpoints of an .odesign file (XMI of the stand-in description package) from a plug-in and finds
 * them again by viewpoint URI (viewpoint://plugin/<plug-in id>/<viewpoint name>).
 */
package org.eclipse.sirius.business.api.componentization;

import host.standins.emf.StandInPackages;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public final class ViewpointRegistry {

	private static final ViewpointRegistry INSTANCE = new ViewpointRegistry();

	private final ResourceSet resourceSet = StandInPackages.newResourceSet();

	/** Each registered viewpoint with the id of its plug-in. */
	private final Map<Viewpoint, String> viewpoints = new LinkedHashMap<>();

	private ViewpointRegistry() {
	}

	public static ViewpointRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Loads platform:/plugin/&lt;pluginPath&gt; (pluginPath = "&lt;plug-in id&gt;/&lt;path&gt;") and keeps its
	 * viewpoints.
	 */
	public synchronized Set<Viewpoint> registerFromPlugin(String pluginPath) {
		Resource resource = resourceSet.getResource(URI.createPlatformPluginURI(pluginPath, true), true);
		String pluginId = pluginPath.startsWith("/") ? pluginPath.substring(1) : pluginPath; //$NON-NLS-1$
		pluginId = pluginId.contains("/") ? pluginId.substring(0, pluginId.indexOf('/')) : pluginId; //$NON-NLS-1$
		Set<Viewpoint> result = new LinkedHashSet<>();
		for (TreeIterator<EObject> it = resource.getAllContents(); it.hasNext();) {
			EObject next = it.next();
			if (next instanceof Viewpoint) {
				result.add((Viewpoint) next);
				viewpoints.put((Viewpoint) next, pluginId);
			}
		}
		return result;
	}

	public synchronized void disposeFromPlugin(Viewpoint viewpoint) {
		viewpoints.remove(viewpoint);
	}

	/** The registered viewpoint of viewpoint://plugin/&lt;plug-in id&gt;/&lt;name&gt;, or null. */
	public synchronized Viewpoint getViewpoint(URI viewpointUri) {
		if (viewpointUri.segmentCount() < 2) {
			return null;
		}
		String pluginId = viewpointUri.segment(0);
		String name = viewpointUri.lastSegment();
		for (Map.Entry<Viewpoint, String> entry : viewpoints.entrySet()) {
			if (pluginId.equals(entry.getValue()) && name.equals(entry.getKey().getName())) {
				return entry.getKey();
			}
		}
		return null;
	}
}
