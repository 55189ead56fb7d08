/*
 * Stand-in for Sirius' DRepresentationDescriptorQuery (Sirius is not served by any registry).
 */
package org.eclipse.sirius.business.api.query;

import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;

public class DRepresentationDescriptorQuery {

	private final DRepresentationDescriptor descriptor;

	public DRepresentationDescriptorQuery(DRepresentationDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	/** Valid when its representation can be reached (present and resolved). */
	public boolean isRepresentationValid() {
		DRepresentation representation = descriptor.getRepresentation();
		return representation != null && !representation.eIsProxy();
	}
}
