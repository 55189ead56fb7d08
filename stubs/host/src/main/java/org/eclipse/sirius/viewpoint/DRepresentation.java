/*
 * Stand-in for Sirius's DRepresentation (Sirius is not served by any registry): a representation (diagram) stored in a session resource (stand-in EMF class).
 */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.ecore.EObject;

public interface DRepresentation extends EObject {

	String getUid();

	String getName();
}
