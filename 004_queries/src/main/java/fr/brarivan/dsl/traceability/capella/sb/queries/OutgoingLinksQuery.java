/*
 * Collects the links leaving an artifact or model element and keeps one link per link type,
 * mirroring the incoming-links query with the two directions swapped.
 */
package fr.brarivan.dsl.traceability.capella.sb.queries;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;

/**
 * Return the links of type from the model.
 * 
 */
public class OutgoingLinksQuery extends AbstractTraceabilityViewpointQuery {

	@Override
	public List<Object> computeQuery(Object object) {

		Collection<ILink> links = new ArrayList<ILink>();

		// The object is cast to EObject before any check; with no strategy the links stay empty
		// and an empty list is returned.
		Optional<ITraceabilityStrategy> optStrategy = TraceabilityUtil
				.getTraceabilityStrategy((EObject) object);
		if (optStrategy.isPresent()) {

			if (object instanceof Artifact) {
				// Keep the owned links pointing towards model elements.
				links = (Collection) ((Artifact) object).getOwnedLinks().stream()
						.filter(link -> LinkDirection.ARTIFACT_TO_MODEL.equals(link.getDirection()))
						.collect(Collectors.toList());
			} else {
				// On other kind of object, retrieve links from the traceability
				// strategy.
				links = optStrategy.get().getLinks((EObject) object, LinkDirection.MODEL_TO_ARTIFACT);
			}
		}

		// Duplicate types keep the first link met and null types are dropped, e.g. A(T1), B(T2),
		// C(T2) give A and B, in map order.
		final Map<LinkType, ILink> linkTypes = links.stream()
				.filter(l -> l.getType() != null)
				.collect(Collectors.toMap(l -> l.getType(), l -> l, (l1, l2) -> l1));

		return new ArrayList<>(linkTypes.values());
	}

}
