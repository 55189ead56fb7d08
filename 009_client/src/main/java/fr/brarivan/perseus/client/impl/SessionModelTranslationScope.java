/*
 * Decides which objects and resources of a Sirius session take part in a publication. A resource
 * qualifies when it is a semantic or controlled resource and not a traceability file. An object
 * qualifies when it is not a proxy and not in the traceability package, and either lives in a
 * qualifying resource or lives in a session or getSrmResources resource as a DAnalysis, a DView or
 * a representation that passes the publication settings. Each representation check reads those
 * settings again from the session's traceability object.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IPublicationSettings;

import java.util.Objects;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.query.DRepresentationDescriptorQuery;
import org.eclipse.sirius.business.api.query.DRepresentationQuery;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.DAnalysisSessionEObject;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DView;

public class SessionModelTranslationScope extends
		OptimisticModelTranslationScope {
	private final Session session;

	public SessionModelTranslationScope(Session session) {
		this.session = Objects.requireNonNull(session);
	}

	/**
	 * A proxy, or an object without an EClass or EPackage, is rejected before its resource is
	 * examined.
	 */
	@Override
	public boolean isInModel(EObject o) {
		// traceability objects are excluded from any publication
		boolean result = !o.eIsProxy() && o.eClass() != null
				&& o.eClass().getEPackage() != null
				&& !TraceabilityPackage.eINSTANCE.getNsURI().equals(o.eClass().getEPackage().getNsURI());
		if (result) {
			Resource res = o.eResource();
			result = isInModel(res);

			if (!result
					&& (session.getAllSessionResources().contains(res) || session
							.getSrmResources().contains(res))) {
				// In session resources only representations, their descriptors and the two root
				// types can be in scope; any other object, such as a diagram element, is excluded.
				if (o instanceof DRepresentation) {
					result = isPartOfPublish((DRepresentation) o);
				} else if (o instanceof DRepresentationDescriptor) {
					result = isPartOfPublish((DRepresentationDescriptor) o);
				} else {
					// special case for root objects
					result = o instanceof DAnalysis || o instanceof DView;
				}

			}
		}
		return result;
	}

	@Override
	public boolean isInModel(Resource r) {
		// A null resource, or a resource whose URI extension is traceability, is always out of
		// scope.
		boolean result = false;
		// traceability resources are excluded from any publication
		if (r != null && !"traceability".equals(r.getURI().fileExtension())) {
			result = session.getSemanticResources().contains(r);
			// Controlled resources are only consulted when the session implements
			// DAnalysisSessionEObject.
			if(!result && session instanceof DAnalysisSessionEObject) {
				result = ((DAnalysisSessionEObject)session).getControlledResources().contains(r);
			}
		}
		return result;
	}

	/**
	 * Check if the {@link DRepresentation} is part of the publish.
	 * 
	 * @param representation
	 *            the representation
	 * @return {@code true} if the representation is a part of the publish,
	 *         {@code false} otherwise.
	 */
	public boolean isPartOfPublish(DRepresentation representation) {
		DRepresentationDescriptor diagramDescriptor = new DRepresentationQuery(
				representation).getRepresentationDescriptor();
		// A representation that has no descriptor is never published.
		if (diagramDescriptor != null) {
			return isPartOfPublish(diagramDescriptor);
		} else {
			return false;
		}
	}

	/**
	 * Check if the {@link DRepresentationDescriptor} is part of the publish.
	 * 
	 * @param representationDescriptor
	 *            The {@link DRepresentationDescriptor}.
	 * @return {@code true} if the representation descriptor is a part of the
	 *         publish, {@code false} otherwise.
	 */
	public boolean isPartOfPublish(DRepresentationDescriptor representationDescriptor) {
		// An invalid representation is rejected before any settings are read.
		boolean diagramIsValid = new DRepresentationDescriptorQuery(representationDescriptor)
				.isRepresentationValid();
		if (diagramIsValid) {
			String diagramDescriptorName = representationDescriptor.getName();
			ITraceabilityStrategy traceabilityStrategy = Adapters
					.adapt(session, ITraceabilityStrategy.class);
			Traceability traceability = null;
			// With no adapter or no traceability object, null is passed on and the default
			// settings apply.
			if (traceabilityStrategy != null) {
				traceability = traceabilityStrategy
						.findTraceability().orElse(null);
			}
			PublicationSettingsProvider publicationSettingsProvider = new PublicationSettingsProvider(
					traceability);
			IPublicationSettings publicationSettings = publicationSettingsProvider
					.getPublicationSettings();
			boolean isDiagramPublished = true;
			// When diagram publishing is off, every representation is excluded whatever its name.
			if (publicationSettings.isPublishDiagrams()) {
				if (diagramDescriptorName != null
						&& publicationSettings.isFilterDiagramsToPublish()) {
					// The test is contains, not startsWith, so a match anywhere in the name
					// excludes it: with the value draft, the name "Old draft view" is excluded. A
					// null name passes the filter.
					isDiagramPublished = !diagramDescriptorName.contains(publicationSettings.getDiagramExcludePrefix());
				}
			} else {
				isDiagramPublished = false;
			}
			return isDiagramPublished;
		} else {
			return false;
		}
	}
}
