/*
 * Stand-in for Sirius's DView (Sirius is not served by any registry): the representations of one viewpoint in a DAnalysis (stand-in EMF class).
 */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public interface DView extends EObject {

	String getUid();

	Viewpoint getViewpoint();

	EList<DRepresentationDescriptor> getOwnedRepresentationDescriptors();
}
