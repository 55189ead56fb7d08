/*
 * Stand-in for Sirius's DSemanticDiagram (Sirius is not served by any registry): a diagram of a semantic element (stand-in EMF class).
 */
package org.eclipse.sirius.diagram;

import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public interface DSemanticDiagram extends DDiagram, DSemanticDecorator {
}
