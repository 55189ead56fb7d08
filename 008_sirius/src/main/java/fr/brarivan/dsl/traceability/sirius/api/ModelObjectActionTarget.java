package fr.brarivan.dsl.traceability.sirius.api;

import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * Plain Java implementation of the {@link IModelObjectActionTarget}, intended
 * to be used to build both semantic and graphical model object action targets.
 */
public final class ModelObjectActionTarget implements IModelObjectActionTarget {

	/**
	 * This is never null, which the constructor enforces.
	 */
	private final EObject semanticTarget;

	/**
	 * This may be null, and callers only see it wrapped in an Optional.
	 */
	private final DSemanticDecorator graphicalTarget;

	/**
	 * Simple constructor to create new instances.
	 * 
	 * @param semanticTarget
	 *            the semantic object involved in the action.
	 * @param graphicalTarget
	 *            the graphical object involved in the action.
	 */
	public ModelObjectActionTarget(EObject semanticTarget, DSemanticDecorator graphicalTarget) {
		// A null semantic target fails here with NullPointerException. A null graphical target is
		// accepted.
		this.semanticTarget = Objects.requireNonNull(semanticTarget);
		this.graphicalTarget = graphicalTarget;
	}

	@Override
	public EObject getSemanticTarget() {
		return semanticTarget;
	}

	@Override
	public Optional<DSemanticDecorator> getGraphicalTarget() {
		return Optional.ofNullable(graphicalTarget);
	}

	/**
	 * Create a new target with the given semantic object and no graphical
	 * element.
	 * 
	 * @param semanticTarget
	 *            semantic context of action.
	 * @return an {@link IModelObjectActionTarget} containing the given semantic
	 *         target and no graphical one.
	 */
	public static ModelObjectActionTarget of(EObject semanticTarget) {
		// getGraphicalTarget of the result is always empty.
		return new ModelObjectActionTarget(semanticTarget, null);
	}

	/**
	 * Create a new target with the given semantic and graphical object.
	 * 
	 * @param semanticTarget
	 *            semantic context of action.
	 * @param graphicalTarget
	 *            graphical context of action.
	 * @return an {@link IModelObjectActionTarget} containing the given
	 *         parameters.
	 */
	public static ModelObjectActionTarget of(EObject semanticTarget, DSemanticDecorator graphicalTarget) {
		return new ModelObjectActionTarget(semanticTarget, graphicalTarget);
	}
}
