package fr.brarivan.dsl.traceability.capella.sb.queries;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.common.helpers.EcoreUtil2;

/**
 * Returns the Artifact Repository parent of the Artifact.
 * 
 */
public class ArtifactParentQuery extends AbstractTraceabilityViewpointQuery {

	/**
	 * Returns the repository containing the given artifact as a single-element list, or an empty
	 * list for any other input.
	 */
	@Override
	public List<Object> computeQuery(Object object) {
		List<Object> result = new ArrayList<>();

		if (object instanceof Artifact) {
			result.add(getArtifactRepository((Artifact) object));
		}
		return result;
	}

	/**
	 * Returns the first super container of the given {@link EObject} which is of the given type.
	 * 
	 * @param obj
	 *            the {@link EObject} for which the search must take place.
	 * @return the found container or <code>null</code>.
	 */
	ArtifactRepository getArtifactRepository(EObject obj) {
		// Walks up the containment chain. The cast relies on the match being an instance of the
		// ArtifactRepository EClass.
		return (ArtifactRepository) EcoreUtil2.getFirstContainer(obj,
				TraceabilityPackage.eINSTANCE.getArtifactRepository());
	}
}
