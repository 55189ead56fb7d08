package fr.brarivan.dsl.traceability.sirius.util;

import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.dialect.DialectManager;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.common.tools.api.interpreter.IInterpreter;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.business.api.helper.graphicalfilters.HideFilterHelper;
import org.eclipse.sirius.diagram.business.api.query.DDiagramElementQuery;
import org.eclipse.sirius.diagram.business.internal.helper.task.operations.CreateViewTask;
import org.eclipse.sirius.diagram.description.AbstractNodeMapping;
import org.eclipse.sirius.diagram.description.ContainerMapping;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.EdgeMapping;
import org.eclipse.sirius.diagram.description.Layer;
import org.eclipse.sirius.diagram.description.NodeMapping;
import org.eclipse.sirius.diagram.description.tool.CreateView;
import org.eclipse.sirius.diagram.description.tool.ToolFactory;
import org.eclipse.sirius.ecore.extender.business.api.accessor.ModelAccessor;
import org.eclipse.sirius.ecore.extender.business.api.accessor.exception.FeatureNotFoundException;
import org.eclipse.sirius.ecore.extender.business.api.accessor.exception.MetaClassNotFoundException;
import org.eclipse.sirius.tools.api.command.CommandContext;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * This util class provide utility methods for creation or reactivation of views
 * located on a traceability layer.
 */
@SuppressWarnings("restriction")
public final class TraceabilityViewsUtil {

	private TraceabilityViewsUtil() {
	}

	/**
	 * Show (reveal) all graphical view(s) created from the semantic element and
	 * contained in the containerView. If no view can be revealed a new view is
	 * created in the containerView from the semantic element unless a view
	 * exist for the semantic element.
	 * 
	 * @param semanticElement
	 *            the model element
	 * @param containerView
	 *            the container of the view(s).
	 * @param session
	 *            the sirius session.
	 */
	public static void showView(final EObject semanticElement, final DSemanticDecorator containerView, final Session session) {
		// When the container is neither a representation nor a diagram element, no representation
		// is found and the method does nothing, not even a refresh.
		findRepresentation(containerView).ifPresent(representation -> {
			List<DDiagramElement> hiddenDiagramElements = getHiddenExistingDiagramElements(semanticElement, containerView);
			List<DDiagramElement> presentDiagramElements = getExistingDiagramElements(semanticElement, containerView);
			// Revealing takes priority. A new view is created only when no view of the element
			// exists at all, whether hidden or visible. If visible views already exist, only the
			// refresh below runs.
			if (!hiddenDiagramElements.isEmpty()) {
				for (DDiagramElement existingDiagramElement : hiddenDiagramElements) {
					HideFilterHelper.INSTANCE.reveal(existingDiagramElement);
				}
			} else if (presentDiagramElements.isEmpty()) {
				createView(semanticElement, containerView, representation, session);
			}
			// The refresh runs after every reveal or creation, so the diagram reflects the changed
			// visibility.
			DialectManager.INSTANCE.refresh(representation, new NullProgressMonitor());
		});
	}

	private static List<DDiagramElement> getExistingDiagramElements(final EObject semanticElement, final DSemanticDecorator containerView) {
		List<DDiagramElement> existingDiagramElements = new ArrayList<>();
		// Only semantic diagrams are searched. For a diagram-element container both lists stay
		// empty, which leads to createView, but getMappings then returns no mappings, so nothing
		// is created.
		if (containerView instanceof DSemanticDiagram) {
			for (DDiagramElement element : ((DSemanticDiagram) containerView).getDiagramElements()) {
				if (semanticElement.equals(element.getTarget())) {
					existingDiagramElements.add(element);
				}
			}
		}
		return existingDiagramElements;
	}

	private static List<DDiagramElement> getHiddenExistingDiagramElements(final EObject semanticElement, final DSemanticDecorator containerView) {
		List<DDiagramElement> existingDiagramElements = new ArrayList<>();
		if (containerView instanceof DSemanticDiagram) {
			for (DDiagramElement element : ((DSemanticDiagram) containerView).getDiagramElements()) {
				if (semanticElement.equals(element.getTarget())) {
					DDiagramElementQuery query = new DDiagramElementQuery(element);
					if (query.isHidden()) {
						existingDiagramElements.add(element);
					}
					// Hidden ancestors are collected even when the element itself is visible,
					// because a revealed element inside a hidden container would still not show.
					// When several matching elements share an ancestor, that ancestor is added
					// more than once and revealed repeatedly.
					existingDiagramElements.addAll(getHiddenParentContainerViews(element));
				}
			}
		}
		return existingDiagramElements;
	}

	private static List<DDiagramElement> getHiddenParentContainerViews(final DDiagramElement diagramElement) {
		List<DDiagramElement> containerViews = new ArrayList<>();
		EObject containerView = diagramElement.eContainer();
		// Walks up the containment chain and stops at the diagram or at the first container that
		// is not a diagram element.
		while (!(containerView instanceof DDiagram) && containerView instanceof DDiagramElement) {
			DDiagramElementQuery query = new DDiagramElementQuery((DDiagramElement) containerView);
			if (query.isHidden()) {
				containerViews.add((DDiagramElement) containerView);
			}
			containerView = containerView.eContainer();
		}
		return containerViews;
	}

	private static void createView(final EObject semanticElement, final DSemanticDecorator containerView, final DRepresentation representation,
			final Session session) {
		// Search corresponding mapping
		List<DiagramElementMapping> semanticElementMappings = getMappings(semanticElement, containerView, session);

		// Set Container := ContainerView variable
		final IInterpreter interpreter = session.getInterpreter();
		// The variable must be bound before the task executes, because the container view
		// expression "var:containerView" below resolves to it.
		interpreter.setVariable("containerView", containerView);

		// Create View
		final CreateView createViewOp = ToolFactory.eINSTANCE.createCreateView();
		for (DiagramElementMapping semanticElementMapping : semanticElementMappings) {
			DiagramElementMapping tmpSemanticElementMapping = semanticElementMapping;
			createViewOp.setMapping(tmpSemanticElementMapping);
			createViewOp.setContainerViewExpression("var:containerView");
			try {
				CommandContext context = new CommandContext(semanticElement, representation);
				CreateViewTask task = new CreateViewTask(context, session.getModelAccessor(), createViewOp, session.getInterpreter());
				task.execute();
				// The task publishes the created view under the operation's variable name, which
				// is how it is read back here.
				Object createdView = session.getInterpreter().getVariable(createViewOp.getVariableName());
				if (createdView instanceof DDiagramElement) {
					DDiagramElement element = (DDiagramElement) createdView;
					// The created view is revealed so that it is visible even if it came out
					// hidden.
					HideFilterHelper.INSTANCE.reveal(element);
				}
			} catch (MetaClassNotFoundException | FeatureNotFoundException e) {
				TraceabilitySiriusPlugin.getPlugin().logError(e.getMessage(), e);
			}
		}
	}

	private static Optional<DRepresentation> findRepresentation(final DSemanticDecorator containerView) {
		DRepresentation o = null;
		if (containerView instanceof DRepresentation) {
			o = (DRepresentation) containerView;
		} else if (containerView instanceof DDiagramElement) {
			o = ((DDiagramElement) containerView).getParentDiagram();
		}
		return Optional.ofNullable(o);
	}

	/**
	 * Get the traceability mappings usable for the semantic element in the
	 * container view. Only semantic diagrams are supported.
	 * 
	 * @param semanticElement
	 *            the model element
	 * @param containerView
	 *            the container of the view
	 * @param session
	 *            the sirius session
	 * @return the matching mappings, empty if none
	 */
	private static List<DiagramElementMapping> getMappings(EObject semanticElement, final DSemanticDecorator containerView, final Session session) {
		if (containerView instanceof DSemanticDiagram) {
			return getTraceabilityMappingsForDiagram(semanticElement, (DSemanticDiagram) containerView, session);
		}
		return Collections.emptyList();
	}

	/**
	 * Get the mappings of the active traceability layer whose domain class
	 * matches the semantic element and which do not create elements.
	 * 
	 * @param semanticElement
	 *            the model element
	 * @param diagram
	 *            the diagram
	 * @param session
	 *            the sirius session
	 * @return the matching mappings, empty if the traceability layer is not
	 *         active
	 */
	public static List<DiagramElementMapping> getTraceabilityMappingsForDiagram(final EObject semanticElement, final DSemanticDiagram diagram,
			final Session session) {
		List<DiagramElementMapping> mappings = new ArrayList<>();
		Optional<Layer> traceabilityLayer = Optional.empty();
		// Mappings are only collected while the traceability layer is active. If the layer is
		// inactive, an empty list is returned.
		if (isTraceabilityLayerActive(diagram)) {
			traceabilityLayer = getTraceabilityLayer(diagram);
		}
		if (traceabilityLayer.isPresent()) {
			ModelAccessor modelAccessor = session.getModelAccessor();
			Layer layer = traceabilityLayer.get();
			List<DiagramElementMapping> reusedMappings = layer.getReusedMappings();
			for (DiagramElementMapping mapping : reusedMappings) {
				// Reused mappings may be nodes or edges. Any other kind of mapping is ignored.
				if (mapping instanceof AbstractNodeMapping) {
					AbstractNodeMapping nodeMapping = (AbstractNodeMapping) mapping;
					String domainClass = nodeMapping.getDomainClass();
					// Only mappings whose domain class the element is an instance of, and which
					// have createElements false, are kept.
					if (modelAccessor.eInstanceOf(semanticElement, domainClass) && !mapping.isCreateElements()) {
						mappings.add(mapping);

					}
				} else if (mapping instanceof EdgeMapping) {
					EdgeMapping edgeMapping = (EdgeMapping) mapping;
					String domainClass = edgeMapping.getDomainClass();
					if (modelAccessor.eInstanceOf(semanticElement, domainClass) && !mapping.isCreateElements()) {
						mappings.add(mapping);

					}
				}
			}
			List<NodeMapping> nodeMappings = layer.getNodeMappings();
			for (DiagramElementMapping mapping : nodeMappings) {
				// This cast always succeeds because every NodeMapping is an AbstractNodeMapping.
				// The container mappings below rely on the same fact.
				AbstractNodeMapping nodeMapping = (AbstractNodeMapping) mapping;
				String domainClass = nodeMapping.getDomainClass();
				if (modelAccessor.eInstanceOf(semanticElement, domainClass) && !mapping.isCreateElements()) {
					mappings.add(mapping);
				}
			}
			List<ContainerMapping> containerMappings = layer.getContainerMappings();
			for (DiagramElementMapping mapping : containerMappings) {
				AbstractNodeMapping nodeMapping = (AbstractNodeMapping) mapping;
				String domainClass = nodeMapping.getDomainClass();
				if (modelAccessor.eInstanceOf(semanticElement, domainClass) && !mapping.isCreateElements()) {
					mappings.add(mapping);
				}
			}

		}
		// The result lists reused mappings first, then node mappings, then container mappings, and
		// createView tries them in that order.
		return mappings;
	}

	/**
	 * Indicates if the main traceability layer is active or not.
	 * 
	 * @param diagram
	 *            the diagram
	 * @return true if the traceability layer is activated, false otherwise.
	 */
	public static boolean isTraceabilityLayerActive(final DDiagram diagram) {
		List<Layer> activatedLayers = diagram.getActivatedLayers();
		return activatedLayers.stream().anyMatch(TraceabilityViewsUtil::isTraceabilityLayer);
	}

	/**
	 * Check whether the provided layer is the traceability layer or not
	 * 
	 * @param layer
	 *            the layer to check
	 * @return true if the provided layer is the traceability layer
	 */
	public static boolean isTraceabilityLayer(final Layer layer) {
		if (layer != null) {
			// The layer is recognised by its name only, so renaming it in the description disables
			// this whole lookup.
			String traceabilityLayerID = "fr.brarivan.dsl.traceability.capella.layer";
			return traceabilityLayerID.equals(layer.getName());
		}
		return false;
	}

	/**
	 * Get the traceability layer used for graphical view of tracess.
	 * 
	 * @param diagram
	 *            the diagram whose active layers are searched
	 * @return an optional layer
	 * @see TraceabilityViewsUtil#isTraceabilityLayer(Layer)
	 */
	public static Optional<Layer> getTraceabilityLayer(final DDiagram diagram) {
		Collection<Layer> activatedLayers = diagram.getActivatedLayers();
		// Only activated layers are searched. If several match, the first one in activation order
		// is used.
		Optional<Layer> layer = activatedLayers.stream().filter(TraceabilityViewsUtil::isTraceabilityLayer).findFirst();
		return layer;
	}

}
