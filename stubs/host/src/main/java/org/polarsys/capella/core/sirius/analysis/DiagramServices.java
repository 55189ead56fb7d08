/*
 * Stand-in for Capella's DiagramServices (Capella is not served by any registry): removing a view
 * from its diagram.
 */
package org.polarsys.capella.core.sirius.analysis;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class DiagramServices {

	private static final DiagramServices INSTANCE = new DiagramServices();

	private DiagramServices() {
	}

	public static DiagramServices getDiagramServices() {
		return INSTANCE;
	}

	/** Deletes the view (and its nested views) from its diagram; the semantic element stays. */
	public void removeContainerView(EObject view) {
		EcoreUtil.delete(view, true);
	}
}
