/*
 * Lets copied text be pasted as a traceability link onto a model element that is not itself part
 * of the traceability metamodel package. canApply accepts the text only if the element's Sirius
 * session adapts to an ITraceabilityStrategy whose URL matching settings accept it.
 * getPasteCommand looks up the same settings, resolves an action target through
 * PerseusEObjectUtil, and builds the command with CreateTraceabilityLinkCommandProvider.
 */
package fr.brarivan.perseus.client.ui.drop;

import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.clipboard.extension.TextClipboardPaster;
import fr.brarivan.perseus.client.util.PerseusEObjectUtil;

import java.util.Optional;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Shell;

public class PerseusTraceabilityLinkPaster implements TextClipboardPaster {

	@Override
	public String getCommandName() {
		return "Paste Traceability Link to Artifact";
	}

	@Override
	public boolean canApply(EObject target, String content) {
		// Elements of the traceability package are refused outright; otherwise the result is false
		// when there is no session or strategy, and true only if at least one settings entry
		// accepts the content.
		if (!isTraceabilityConcept(target)) {
				return Session.of(target)
						.flatMap(this::getTraceabilityStrategy)
						.map(ITraceabilityStrategy::findAllUrlMatchingSettings)
						.map(allSettings -> allSettings.stream()
								.anyMatch(settings -> settings.test(content))
						)
						.orElse(false)
						.booleanValue();
		}

		return false;
	}

	private Optional<ITraceabilityStrategy> getTraceabilityStrategy(Session session) {
		// The force flag lets Adapters activate the plug-in that provides the adapter; a null
		// adapter becomes an empty Optional.
		return Optional.ofNullable(
				Adapters.adapt(session, ITraceabilityStrategy.class, true)
				);
	}

	protected boolean isTraceabilityConcept(EObject target) {
		// An element without an EClass or EPackage is not treated as a traceability concept.
		if (target.eClass() != null && target.eClass().getEPackage() != null
				&& "http://www.brarivan.fr/dsl/traceability".equals(target.eClass().getEPackage().getNsURI())) {
			return true;
		}
		return false;
	}

	@Override
	public Optional<Command> getPasteCommand(EObject target, String content, Shell shell, IProgressMonitor monitor) {
		// The result is empty if the target cannot be resolved, there is no session, or no
		// strategy is found.
		return PerseusEObjectUtil.getTarget(target).flatMap(actionTarget ->
		Session.of(target)
			.flatMap(this::getTraceabilityStrategy)
			.map(ITraceabilityStrategy::findAllUrlMatchingSettings)
			.flatMap(allUrlMatchingSettings ->
				new CreateTraceabilityLinkCommandProvider(
						content,
						actionTarget,
						allUrlMatchingSettings,
						shell
						).getCommand()
				)
		);
	}

}
