/*
 * Stand-in for Sirius's DDiagram (Sirius is not served by any registry): a diagram (stand-in EMF class; nothing draws it).
 */
package org.eclipse.sirius.diagram;

import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.Layer;
import org.eclipse.sirius.viewpoint.DRepresentation;

public interface DDiagram extends DRepresentation {

	/** All diagram elements, nested ones included. */
	List<DDiagramElement> getDiagramElements();

	/** The diagram elements that are not visible. */
	List<DDiagramElement> getHiddenElements();

	EList<Layer> getActivatedLayers();

	DiagramDescription getDescription();
}
