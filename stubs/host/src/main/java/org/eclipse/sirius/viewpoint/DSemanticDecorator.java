/*
 * Stand-in for Sirius's DSemanticDecorator (Sirius is not served by any registry): a model element shown for a semantic element (stand-in EMF class, see host.standins.emf).
 */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.ecore.EObject;

public interface DSemanticDecorator extends EObject {

	EObject getTarget();
}
