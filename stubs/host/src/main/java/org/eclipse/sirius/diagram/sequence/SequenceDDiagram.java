/*
 * Stand-in for Sirius's SequenceDDiagram (Sirius is not served by any registry): a sequence diagram (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.sequence;

import org.eclipse.sirius.diagram.DSemanticDiagram;

public interface SequenceDDiagram extends DSemanticDiagram {
}
