/*
 * Stand-in for Sirius's DiagramDescription (Sirius is not served by any registry): the description of a kind of diagram in an .odesign (stand-in EMF class; features name, label, defaultLayer, additionalLayers).
 */
package org.eclipse.sirius.diagram.description;

import org.eclipse.emf.ecore.EObject;

public interface DiagramDescription extends EObject {
}
