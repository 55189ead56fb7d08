/*
 * Stand-in for Sirius' DDiagramElementQuery (Sirius is not served by any registry).
 */
package org.eclipse.sirius.diagram.business.api.query;

import org.eclipse.sirius.diagram.DDiagramElement;

public class DDiagramElementQuery {

	private final DDiagramElement element;

	public DDiagramElementQuery(DDiagramElement element) {
		this.element = element;
	}

	/** Hidden when its "visible" feature is false. */
	public boolean isHidden() {
		return Boolean.FALSE.equals(element.eGet(element.eClass().getEStructuralFeature("visible"))); //$NON-NLS-1$
	}
}
