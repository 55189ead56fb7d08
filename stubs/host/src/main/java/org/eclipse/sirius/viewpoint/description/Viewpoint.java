/*
 * Stand-in for Sirius's Viewpoint (Sirius is not served by any registry): a viewpoint loaded from an .odesign file (stand-in EMF class).
 */
package org.eclipse.sirius.viewpoint.description;

import org.eclipse.emf.ecore.EObject;

public interface Viewpoint extends EObject {

	String getName();
}
