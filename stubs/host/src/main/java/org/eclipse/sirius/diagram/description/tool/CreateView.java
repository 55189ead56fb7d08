/*
 * Stand-in for Sirius's CreateView (Sirius is not served by any registry): the operation creating a view of a mapping, run by CreateViewTask (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description.tool;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;

public interface CreateView extends EObject {

	void setMapping(DiagramElementMapping mapping);

	void setContainerViewExpression(String expression);

	String getVariableName();
}
