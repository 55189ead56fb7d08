/*
 * Static helpers that locate the traceability viewpoint and layer in a Sirius session by fixed
 * names. getTraceabilityLayer searches every layer that the selected viewpoints contribute to a
 * diagram's description. getActivateTraceabilityLayerCommand uses it and builds an activation
 * command only when that layer exists and is not yet active.
 */
package fr.brarivan.dsl.traceability.capella.design.utils;

import java.util.Optional;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.business.api.componentization.DiagramComponentizationManager;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.Layer;
import org.eclipse.sirius.diagram.tools.api.command.ChangeLayerActivationCommand;

public final class TraceabilityUtils {

	private TraceabilityUtils() {
		// Prevent instantiation
	}

	public static boolean isTraceabilityViewpointActive(EObject element) {
		// An element that belongs to no session gives null here and so false.
		Session session = SessionManager.INSTANCE.getSession(element);
		if (session != null) {
			return session.getSelectedViewpoints(true).stream()
					.anyMatch(vp -> "fr.brarivan.dsl.traceability.capella.vp".equals(vp.getName()));
		}
		return false;
	}

	public static Optional<ChangeLayerActivationCommand> getActivateTraceabilityLayerCommand(Session session, DDiagram diagram) {
		// Filtering out an already active layer means callers get an empty Optional and add no
		// command when nothing needs to change.
		return getTraceabilityLayer(session, diagram)
				.filter(layer -> !diagram.getActivatedLayers().contains(layer))
				.map(layer -> new ChangeLayerActivationCommand(session.getTransactionalEditingDomain(), diagram, layer, new NullProgressMonitor()));
	}

	public static Optional<Layer> getTraceabilityLayer(Session session, DDiagram diagram) {
		DiagramDescription diagramDesc = diagram.getDescription();
		// If several layers carry this name, findFirst keeps the first one listed. If none carries
		// it, the result is empty.
		return new DiagramComponentizationManager().getAllLayers(session.getSelectedViewpoints(false), diagramDesc).stream()
				.filter(layer -> "fr.brarivan.dsl.traceability.capella.layer".equals(layer.getName()))
				.findFirst();
	}

}
