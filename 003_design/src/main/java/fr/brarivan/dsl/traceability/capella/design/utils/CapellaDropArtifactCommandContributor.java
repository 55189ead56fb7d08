/*
 * Builds the command run when an artifact is dropped onto a Capella Sirius diagram, and tells
 * whether a drop target qualifies. Both methods first turn the graphical target, which is either a
 * diagram or an element on one, into its semantic diagram through getDiagram. test accepts only
 * diagrams whose description comes from a resource in the Capella analysis plugin.
 * getCommandContribution then shows the dropped element in that diagram, and it first activates
 * the traceability layer if that layer is still off.
 */
package fr.brarivan.dsl.traceability.capella.design.utils;

import fr.brarivan.dsl.traceability.sirius.api.IDropArtifactCommandContributor;
import fr.brarivan.dsl.traceability.sirius.api.IModelObjectActionTarget;
import fr.brarivan.dsl.traceability.sirius.commands.ShowInDiagramCommand;

import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.tools.api.command.ChangeLayerActivationCommand;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public class CapellaDropArtifactCommandContributor implements IDropArtifactCommandContributor {

	@Override
	public Optional<Command> getCommandContribution(IModelObjectActionTarget target, Session session, Supplier<EObject> supplier) {
		Optional<DSemanticDiagram> optDiagram = target.getGraphicalTarget()
				.flatMap(this::getDiagram)
				.filter(DSemanticDiagram.class::isInstance)
				.map(DSemanticDiagram.class::cast);
		return optDiagram.map(diagram -> {
			// optDiagram.get() is the same object as diagram, because map only runs when the
			// Optional is present.
			Optional<ChangeLayerActivationCommand> enableTraceabilityLayerCmd = TraceabilityUtils.getActivateTraceabilityLayerCommand(session, optDiagram.get());
			ShowInDiagramCommand showCmd = new ShowInDiagramCommand(supplier, diagram, session);
			// An empty Optional means the layer is missing or already active, so only the show
			// command runs. Otherwise the chained command activates the layer first and then shows
			// the element.
			return enableTraceabilityLayerCmd
				.map(c -> c.chain(showCmd))
				.orElse(showCmd);
		});
	}

	@Override
	public boolean test(IModelObjectActionTarget target, Session session) {
		return target.getGraphicalTarget()
				.flatMap(this::getDiagram)
				.filter(DSemanticDiagram.class::isInstance)
				.map(DSemanticDiagram.class::cast)
				.map(DDiagram::getDescription)
				.map(DiagramDescription::eResource)
				.map(Resource::getURI)
				.map(uri -> uri.path().contains("org.polarsys.capella.core.sirius.analysis/"))
				.orElse(false);
	}

	/**
	 * A diagram maps to itself and a diagram element to its parent diagram. Any other decorator
	 * gives an empty Optional.
	 */
	private Optional<DDiagram> getDiagram(DSemanticDecorator diagramElement) {
		DDiagram diagram = null;
		if (diagramElement instanceof DDiagram) {
			diagram = (DDiagram) diagramElement;
		} else if (diagramElement instanceof DDiagramElement) {
			DDiagramElement diagElem = (DDiagramElement) diagramElement;
			diagram = diagElem.getParentDiagram();
		}
		return Optional.ofNullable(diagram);
	}

}
