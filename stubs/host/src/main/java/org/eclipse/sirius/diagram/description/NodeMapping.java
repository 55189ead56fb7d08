/*
 * Stand-in for Sirius's NodeMapping (Sirius is not served by any registry) (stand-in EMF class).
 */
package org.eclipse.sirius.diagram.description;

public interface NodeMapping extends AbstractNodeMapping {
}
