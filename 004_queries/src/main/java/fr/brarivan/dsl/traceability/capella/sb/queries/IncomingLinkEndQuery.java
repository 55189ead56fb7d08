/*
 * Goes from a traceability link to its target end and returns the source ends of every link there
 * with the same direction and type.
 */
package fr.brarivan.dsl.traceability.capella.sb.queries;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;

/**
 * Return the artifacts owning the same kind of the traceability links from the model.
 * 
 */
public class IncomingLinkEndQuery extends AbstractTraceabilityViewpointQuery {

	/**
	 * Gives an empty list for a non-link, another direction, or no strategy; matches are not
	 * deduplicated, so two matching links to one element list it twice.
	 */
	@Override
	public List<Object> computeQuery(Object object) {
		List<Object> result = new ArrayList<>();
		if (object instanceof ILink) {
			final ILink link = (ILink) object;
			// The strategy lists this direction's links at the model object; same-type ones,
			// compared by identity, give their artifacts.
			if (LinkDirection.ARTIFACT_TO_MODEL.equals(link.getDirection())) {
				final EObject target = link.getModelObject();
				result = TraceabilityUtil.getTraceabilityStrategy((EObject) object)
						.map(traceabilityStrategy -> {
							return (List) traceabilityStrategy
									.getLinks(target, link.getDirection()).stream()
									.filter(lk -> lk.getType() == link.getType())
									.map(ILink::getArtifact)
									.collect(Collectors.toList());
						}).orElseGet(Collections::emptyList);
			} else if (LinkDirection.MODEL_TO_ARTIFACT.equals(link.getDirection())) {
				// Here the strategy is only required to exist; the artifact's owned links are
				// filtered instead.
				result = TraceabilityUtil.getTraceabilityStrategy((EObject) object)
						.map(traceabilityStrategy -> {
							final IArtifact artifact = link.getArtifact();
							return (List) artifact.getOwnedLinks().stream()
									.filter(lk -> lk.getDirection() == link.getDirection() && lk.getType() == link.getType())
									.map(ILink::getModelObject).collect(Collectors.toList());
						}).orElseGet(Collections::emptyList);
			}
		}
		return result;
	}

}
