/*
 * Goes from a traceability link to its source end and returns the target ends of every link there
 * with the same direction and type.
 */
package fr.brarivan.dsl.traceability.capella.sb.queries;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;

/**
 * Return the outgoing ends of the links of the same kind (same linkType).
 * 
 */
public class OutgoingLinkEndQuery extends AbstractTraceabilityViewpointQuery {

	@Override
	public List<Object> computeQuery(Object object) {
		// The empty default is immutable, so callers must not add to it when the input is not a
		// link, has another direction or has no strategy; duplicates are kept.
		List<Object> result = Collections.emptyList();
		if (object instanceof ILink) {
			final ILink link = (ILink) object;
			// Here the variable named target holds the artifact; its owned links with equal
			// direction and identical type give their model objects, the strategy only having to
			// exist.
			if (LinkDirection.ARTIFACT_TO_MODEL.equals(link.getDirection())) {
				final IArtifact target = link.getArtifact();
				result = TraceabilityUtil.getTraceabilityStrategy((EObject) object)
						.map(traceabilityStrategy -> {
							return (List) target.getOwnedLinks().stream()
									.filter(lk -> lk.getDirection() == link.getDirection()
											&& lk.getType() == link.getType())
									.map(ILink::getModelObject)
									.collect(Collectors.toList());
						}).orElseGet(Collections::emptyList);
			} else if (LinkDirection.MODEL_TO_ARTIFACT.equals(link.getDirection())) {
				result = TraceabilityUtil.getTraceabilityStrategy((EObject) object)
						.map(traceabilityStrategy -> {
							final EObject modelObject = link.getModelObject();
							return (List) traceabilityStrategy
									.getLinks(modelObject, link.getDirection()).stream()
									.filter(lk -> lk.getType() == link.getType()).map(ILink::getArtifact)
									.collect(Collectors.toList());
						}).orElseGet(Collections::emptyList);
			}
		}
		return result;
	}

}
