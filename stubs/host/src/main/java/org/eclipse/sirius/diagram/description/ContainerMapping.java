/*
 * Stand-in for Sirius's ContainerMapping (Sirius is not served by any registry) (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description;

public interface ContainerMapping extends AbstractNodeMapping {
}
