/*
 * Collects the links pointing towards an artifact (its owned model-to-artifact links) or towards a
 * model element (the strategy's artifact-to-model links), then keeps one link per link type.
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
 * Return the links of type from artifact.
 * 
 *
 */
public class IncomingLinksQuery extends AbstractTraceabilityViewpointQuery {

	@Override
	public List<Object> computeQuery(Object object) {
		Collection<ILink> links = new ArrayList<ILink>();

		// The object is cast to EObject before any check; with no strategy the link list stays
		// empty.
		final Optional<ITraceabilityStrategy> optStrategy = TraceabilityUtil
				.getTraceabilityStrategy((EObject) object);
		if (optStrategy.isPresent()) {

			if (object instanceof Artifact) {
				links = (Collection) ((Artifact) object).getOwnedLinks().stream()
						.filter(link -> LinkDirection.MODEL_TO_ARTIFACT.equals(link.getDirection()))
						.collect(Collectors.toList());
			} else {
				links = optStrategy.get().getLinks((EObject) object, LinkDirection.ARTIFACT_TO_MODEL);
			}
		}

		// The first link of each non-null type wins: A(T1), B(T1), C(T2) give A and C, in map
		// order, not input order.
		final Map<LinkType, ILink> linkTypes = links.stream()
				.filter(l -> l.getType() != null)
				.collect(Collectors.toMap(l -> l.getType(), l -> l, (l1, l2) -> l1));

		return new ArrayList<>(linkTypes.values());
	}
}
