/*
 * Stand-in for Sirius's AbstractNodeMapping (Sirius is not served by any registry): a node or container mapping (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description;

public interface AbstractNodeMapping extends DiagramElementMapping {

	String getDomainClass();
}
