/*
 * Stand-in for Sirius' DRepresentationQuery (Sirius is not served by any registry): finds the
 * descriptor of a representation in the DAnalysis of its resource (or of the session's resources).
 */
package org.eclipse.sirius.business.api.query;

import host.standins.emf.SiriusObjects;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;

public class DRepresentationQuery {

	private final DRepresentation representation;

	private final Session session;

	public DRepresentationQuery(DRepresentation representation) {
		this(representation, null);
	}

	public DRepresentationQuery(DRepresentation representation, Session session) {
		this.representation = representation;
		this.session = session;
	}

	/** The descriptor whose representation is this one, or null. */
	public DRepresentationDescriptor getRepresentationDescriptor() {
		Collection<Resource> resources = session != null ? session.getAllSessionResources()
				: representation != null && representation.eResource() != null ? List.of(representation.eResource())
						: List.of();
		for (DRepresentationDescriptor descriptor : SiriusObjects.descriptors(resources)) {
			if (descriptor.getRepresentation() == representation) {
				return descriptor;
			}
		}
		return null;
	}
}
