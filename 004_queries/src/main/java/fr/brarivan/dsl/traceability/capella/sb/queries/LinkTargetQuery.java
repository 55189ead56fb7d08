/*
 * Returns the target end of a link: the model object for artifact-to-model links, otherwise the
 * artifact.
 */
package fr.brarivan.dsl.traceability.capella.sb.queries;

import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Return the link target.
 * 
 */
public class LinkTargetQuery extends AbstractTraceabilityViewpointQuery {

	@Override
	public List<Object> computeQuery(Object object) {
		// Any direction other than artifact-to-model, including null, targets the artifact; null
		// ends are omitted, leaving zero or one element.
		List<Object> result = new ArrayList<>();
		if (object instanceof ILink) {
			final ILink link = (ILink) object;
			if (LinkDirection.ARTIFACT_TO_MODEL.equals(link.getDirection())) {
				Optional.ofNullable(link.getModelObject()).ifPresent(result::add);
			} else {
				Optional.ofNullable(link.getArtifact()).ifPresent(result::add);
			}
		}
		return result;
	}
}
