package fr.brarivan.dsl.traceability.sirius.api;

import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * Wrapper type used to provide both the semantic and graphical elements involved
 * in the action.
 */
public interface IModelObjectActionTarget {

	/**
	 * Fetch the semantic model object involved in this action.
	 * 
	 * @return the semantic context of this action.
	 */
	EObject getSemanticTarget();

	/**
	 * Fetch the graphical element involved in this action.
	 * 
	 * @return the graphical context of this action. Could be empty if the
	 *         artifact is not being dropped in a Sirius diagram (drop on a
	 *         specific project view for example).
	 */
	Optional<DSemanticDecorator> getGraphicalTarget();
}
