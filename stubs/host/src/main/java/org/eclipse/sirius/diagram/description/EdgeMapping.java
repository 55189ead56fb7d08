/*
 * Stand-in for Sirius's EdgeMapping (Sirius is not served by any registry) (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description;

public interface EdgeMapping extends DiagramElementMapping {

	String getDomainClass();
}
