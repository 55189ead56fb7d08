/*
 * Stand-in for Sirius's DDiagramElement (Sirius is not served by any registry): an element shown on a diagram (stand-in EMF class; features uid, name, visible, mapping, ownedDiagramElements).
 */
package org.eclipse.sirius.diagram;

import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public interface DDiagramElement extends DSemanticDecorator {

	DDiagram getParentDiagram();
}
