/*
 * Stand-in for Sirius's Layer (Sirius is not served by any registry): a layer of a diagram description (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Layer extends EObject {

	String getName();

	EList<DiagramElementMapping> getReusedMappings();

	EList<NodeMapping> getNodeMappings();

	EList<ContainerMapping> getContainerMappings();
}
