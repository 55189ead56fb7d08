/*
 * Stand-in for Sirius's DRepresentationDescriptor (Sirius is not served by any registry): describes a representation of a DView: name, semantic target, description, the representation and its path (stand-in EMF class).
 */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;

public interface DRepresentationDescriptor extends EObject {

	String getUid();

	String getName();

	String getDocumentation();

	EObject getTarget();

	EObject getDescription();

	DRepresentation getRepresentation();

	ResourceDescriptor getRepPath();
}
