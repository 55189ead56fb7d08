/*
 * Stand-in for Sirius's DiagramElementMapping (Sirius is not served by any registry): a mapping of a layer (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description;

import org.eclipse.emf.ecore.EObject;

public interface DiagramElementMapping extends EObject {

	boolean isCreateElements();
}
