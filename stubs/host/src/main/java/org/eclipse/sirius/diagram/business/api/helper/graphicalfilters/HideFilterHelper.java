/*
 * Stand-in for Sirius' HideFilterHelper (Sirius is not served by any registry): revealing a
 * diagram element sets its "visible" feature.
 */
package org.eclipse.sirius.diagram.business.api.helper.graphicalfilters;

import org.eclipse.sirius.diagram.DDiagramElement;

public final class HideFilterHelper {

	public static final HideFilterHelper INSTANCE = new HideFilterHelper();

	private HideFilterHelper() {
	}

	public void reveal(DDiagramElement element) {
		element.eSet(element.eClass().getEStructuralFeature("visible"), Boolean.TRUE); //$NON-NLS-1$
	}
}
