/*
 * Stand-in for GMF's IGraphicalEditPart (GMF is not served by any registry): an edit part of a
 * diagram view, knowing its semantic element and editing domain. No diagram editor runs here.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;

public interface IGraphicalEditPart extends EditPart {

	EObject resolveSemanticElement();

	TransactionalEditingDomain getEditingDomain();
}
