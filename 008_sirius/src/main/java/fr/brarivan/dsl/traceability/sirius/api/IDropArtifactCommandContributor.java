package fr.brarivan.dsl.traceability.sirius.api;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;

/**
 * Contributor used to extend the artifact drop with the desired behavior to
 * execute.
 */
public interface IDropArtifactCommandContributor {

	/**
	 * Check if this contributor can be applied to the given context.
	 * 
	 * @param actionTarget
	 *            drop action target.
	 * @param session
	 *            the Sirius session.
	 * @return <code>true</code> if the contributor can handle the given data,
	 *         <code>false</code> otherwise.
	 */
	boolean test(IModelObjectActionTarget actionTarget, Session session);

	/**
	 * Computes the optional command contribution to add to the drop artifact
	 * command.
	 * 
	 * @param actionTarget
	 *            object used as action target by the drop action.
	 * @param session
	 *            the Sirius session.
	 * @param artifactSupplier
	 *            the supplier holding the dropped artifact.
	 * @return the content of the contribution to add to the artifact drop
	 *         command.
	 */
	Optional<Command> getCommandContribution(IModelObjectActionTarget actionTarget, Session session, Supplier<EObject> artifactSupplier);
}
