/*
 * Stand-in for Sirius' DRepresentationQuery (Sirius is not served by any registry): finds the
 * descriptor of a representation in the DAnalysis of its resource (or of the session's resources).
 */
package org.eclipse.sirius.business.api.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DView;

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
		Collection<Resource> resources = new ArrayList<>();
		if (session != null) {
			resources.addAll(session.getAllSessionResources());
		} else if (representation != null && representation.eResource() != null) {
			resources.add(representation.eResource());
		}
		for (Resource resource : resources) {
			List<DAnalysis> analyses = new ArrayList<>();
			for (EObject root : resource.getContents()) {
				if (root instanceof DAnalysis) {
					analyses.add((DAnalysis) root);
				}
			}
			for (DAnalysis analysis : analyses) {
				for (DView view : analysis.getOwnedViews()) {
					for (DRepresentationDescriptor descriptor : view.getOwnedRepresentationDescriptors()) {
						if (descriptor.getRepresentation() == representation) {
							return descriptor;
						}
					}
				}
			}
		}
		return null;
	}
}
