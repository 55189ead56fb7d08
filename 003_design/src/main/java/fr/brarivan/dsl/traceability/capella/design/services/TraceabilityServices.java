package fr.brarivan.dsl.traceability.capella.design.services;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.INamed;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.capella.design.Messages;
import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.query.DRepresentationQuery;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.diagram.DDiagram;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.polarsys.capella.core.data.cs.Component;
import org.polarsys.capella.core.data.cs.Part;
import org.polarsys.capella.core.sirius.analysis.DiagramServices;

/**
 * Sirius Services class for Traceability.
 *
 */
public class TraceabilityServices {

	/**
	 * Get the artifact title as displayed in the diagram or linked elements.
	 * 
	 * @param self
	 *            the artifact.
	 * @return the identifier of the artifact, or an empty string if it has none.
	 */
	public String getArtifactTitle(Artifact self) {
		// A null identifier becomes an empty string, so labels never show "null".
		return Optional.ofNullable(self.getIdentifier()).orElse("");
	}

	/**
	 * Return all the artifacts known by the traceability strategy of the context.
	 * 
	 * @param context
	 *            the current context element
	 * @return the available artifacts.
	 */
	public Collection<IArtifact> getAllAvailableArtifacts(EObject context) {
		// With no strategy for the context, no artifacts are offered.
		final Optional<ITraceabilityStrategy> traceabilityStrategy = TraceabilityUtil
				.getTraceabilityStrategy(context);
		if (traceabilityStrategy.isPresent()) {
			return traceabilityStrategy.get().getAllArtifacts();
		}
		return Collections.emptyList();
	}

	/**
	 * Get all visible parts on the diagram.
	 * @param diagram the {@link DDiagram}
	 * @return the {@link Set} of visible {@link Part}
	 */
	public static Set<Part> getVisiblePartsOnDiagram(DDiagram diagram) {
		// Targets that are not Parts are dropped, and the set keeps each Part once even if it is
		// shown several times.
		return diagram.getDiagramElements().stream()
				.map(DSemanticDecorator::getTarget)
				.filter(Part.class::isInstance)
				.map(obj -> (Part) obj)
				.collect(Collectors.toSet());
	}

	/**
	 * Get the artifacts displayed in the diagram.
	 * 
	 * @param context
	 *            the current diagram or one of its elements
	 * @return the artifacts displayed on the diagram.
	 */
	public Collection<EObject> getVisibleArtifactsOnDiagram(EObject context) {
		// A context that is neither a diagram nor a diagram element yields no diagram, and so an
		// empty set.
		final DDiagram diagram = getDiagram(context);
		if (diagram != null) {
			return diagram.getDiagramElements().stream()
					.map(DSemanticDecorator::getTarget)
					.filter(Artifact.class::isInstance)
					.collect(Collectors.toSet());
		}
		return Collections.emptySet();
	}

	/**
	 * Get the diagram from the context element.
	 * 
	 * @param context
	 *            the context element.
	 * @return The diagram or null if it cannot be retrieved.
	 */
	public DDiagram getDiagram(EObject context) {
		DDiagram result = null;
		if (context instanceof DDiagram) {
			result = (DDiagram) context;
		} else if (context instanceof DDiagramElement) {
			result = ((DDiagramElement) context).getParentDiagram();
		}
		return result;
	}
	
	/**
	 * Removes from the diagram the views of the displayed artifacts that are not selected, without
	 * deleting the artifacts themselves.
	 * 
	 * @param diagram the {@link EObject} diagram
	 * @param selectedArtifacts the selected artifacts
	 * @param artifactsInDiagram the artifacts in diagram
	 * @return the {@link EObject} modified diagram
	 */
	public EObject hideArtifacts(EObject diagram,
			Collection<EObject> selectedArtifacts, Collection<EObject> artifactsInDiagram) {
		if (diagram instanceof DDiagram) {
			DDiagram ddiagram = (DDiagram) diagram;
			// Only displayed artifacts that are not selected are hidden. Selected artifacts not
			// yet displayed are not added here. Membership relies on equals.
			Set<EObject> artifactsToHide = artifactsInDiagram.stream()
					.filter(req -> !selectedArtifacts.contains(req))
					.collect(Collectors.toSet());
			DiagramServices diagramService = DiagramServices.getDiagramServices();
			// Only the views are removed; the artifacts stay in the model. A non-DDiagram argument
			// is returned unchanged.
			ddiagram.getDiagramElements().stream()
					.filter(container -> artifactsToHide.contains(container.getTarget()))
					.forEach(diagramService::removeContainerView);
		}
		return diagram;
	}
	
	/**
	 * Obtains the list of source elements of an edge, depending on the direction of the ILink
	 * @param self the ILink
	 * @param diagram the diagram that contains the edge
	 * @return the list of source elements
	 */
	public List<EObject> getLinkSources(ILink self, DDiagram diagram) {
		// Any direction other than ARTIFACT_TO_MODEL, including null, puts the model side at the
		// edge source. getLinkTargets mirrors this.
		if (LinkDirection.ARTIFACT_TO_MODEL.equals(self.getDirection())) {
			return Arrays.asList(self.getArtifact());
		} else {
			return getModelElements(self, diagram);
		}
		
	}
	
	/**
	 * Obtains the list of target elements of an edge, depending on the direction of the ILink
	 * @param self the ILink
	 * @param diagram the diagram that contains the edge
	 * @return the list of target elements
	 */
	public List<EObject> getLinkTargets(ILink self, DDiagram diagram) {
		if (LinkDirection.ARTIFACT_TO_MODEL.equals(self.getDirection())) {
			return getModelElements(self, diagram);
		} else {
			return Arrays.asList(self.getArtifact());
		}
	}
		
	/**
	 * Obtains the list of model elements of an ILink. This will also contain the visible parts typed by a component
	 * @param self the ILink
	 * @param diagram the diagram that contains the edge
	 * @return the list of model elements of a ILink
	 */
	public List<EObject> getModelElements(ILink self, DDiagram diagram) {
		final List<EObject> result = new ArrayList<>();
		// A link with no model object yields an empty list, since null is not a Component either.
		Optional.ofNullable(self.getModelObject()).ifPresent(result::add);

		// A Component is also shown through each visible Part typed by it, so the edge reaches
		// those parts too. Types are compared by identity.
		if (self.getModelObject() instanceof Component) {
			final List<EObject> parts = getVisiblePartsOnDiagram(diagram).stream()
					.filter(part -> part.getType() == self.getModelObject()).collect(Collectors.toList());
			result.addAll(parts);
		}

		return result;
	}

	/**
	 * Get the Linked {@link IArtifact} for a semantic model element.
	 * 
	 * @param semanticModelElement
	 *            the semantic which may have links.
	 * @return the list of linked {@link IArtifact}
	 */
	public List<IArtifact> getAllLinkedArtifactsForElement(EObject semanticModelElement) {
		// The element is adapted first, so links to its adapted form match when compared with
		// equals.
		EObject input = TraceabilitySiriusPlugin.getPlugin().adaptSelection(semanticModelElement);
		final List<IArtifact> result = getAllAvailableArtifacts(input).stream()
				.filter(artifact -> artifact.getOwnedLinks().stream()
						.anyMatch(link -> input.equals(link.getModelObject())))
				.collect(Collectors.toList());
		return result;
	}
	
	/**
	 * Get the {@link IArtifact} linked to the representation descriptor of a diagram.
	 * 
	 * @param diagram
	 *            the {@link DDiagram}.
	 * @return the list of linked {@link IArtifact}
	 */
	public List<IArtifact> getAllLinkedArtifactsForDiagram(DDiagram diagram) {
		// Diagrams are linked through their representation descriptor, not the DDiagram itself.
		final DRepresentationDescriptor descriptor = new DRepresentationQuery(diagram).getRepresentationDescriptor();
		final List<IArtifact> result = getAllAvailableArtifacts(descriptor).stream()
				.filter(artifact -> artifact.getOwnedLinks().stream()
						.anyMatch(link -> descriptor.equals(link.getModelObject())))
				.collect(Collectors.toList());
		return result;
	}

	/**
	 * Creates a link between a source and target. Currently only supports links in the direction of MODEL
	 * ELEMENT TO ARTIFACT or vice versa
	 * 
	 * @param source
	 *            source element
	 * @param target
	 *            target element
	 * @return The created link
	 */
	public ILink createTraceabilityLink(EObject source, EObject target) {
		return new TraceabilityLinkServices().create(source, target);
	}

	/**
	 * Verifies that source and target match require preconditions for creation of a link, depending direction
	 * 
	 * @param source
	 *            source element
	 * @param target
	 *            target element
	 * @return true if link creation is valid
	 */
	public boolean hasValidEnds(EObject source, EObject target) {
		boolean result = false;
		// Exactly one end must be an Artifact. Two artifacts or two non-artifacts are rejected.
		if (source instanceof Artifact && !(target instanceof Artifact)) {
			result = true;
		} else if (target instanceof Artifact && !(source instanceof Artifact)) {
			result = true;
		}
		return result;
	}

	/**
	 * Truncates a long title so that the Artifact is better visible on the Diagram{@link Artifact}.<br>
	 * The method appends ellipses to the result since the title is too long.
	 * 
	 * @param artifact
	 *            the {@link Artifact}.
	 * @return the truncated title.
	 */
	public String getTruncatedTitle(IArtifact artifact) {
		String title = artifact.getTitle();

		// Example: a 55-character title becomes its first 40 characters plus "...", 43 characters
		// in all. Titles of 40 characters or fewer are returned unchanged.
		if (title.length() > 40) {
			title = title.substring(0, 40) + "...";
		}

		return title;
	}

	/**
	 * Check if an {@link Artifact} has diagram links on the given {@link DDiagram}.
	 * 
	 * @param self
	 *            the artifact to test.
	 * @param diagram
	 *            the {@link DDiagram} to test if an Artifact is in it.
	 * @return <code>true</code> if the artifact has a link to the diagram, <code>false</code>
	 *         otherwise.
	 */
	public boolean isArtifactLinkedToDiagram(Artifact self, DDiagram diagram) {

		if (getDiagramLinks(self, diagram).size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Get all the {@link Link} of an {@link Artifact} pointing to the current {@link DDiagram}.
	 * 
	 * @param self
	 *            the {@link Artifact}.
	 * @param diagram
	 *            the current {@link DDiagram}.
	 * @return all the diagram {@link Link}.
	 */
	public List<ILink> getDiagramLinks(Artifact self, DDiagram diagram) {
		final List<ILink> result = self.getOwnedLinks().stream()
				.filter(link -> isDiagramLink(link, diagram))
				.collect(Collectors.toList());
		return result;
	}

	/**
	 * Check if a {@link Link} points to the current diagram.
	 * 
	 * @param link
	 *            the link to test.
	 * @param diagram
	 *            the current {@link DDiagram}.
	 * @return <code>true</code> if the link points to the current diagram, <code>false</code> otherwise.
	 */
	private boolean isDiagramLink(ILink link, DDiagram diagram) {
		// Without a representation descriptor the diagram can have no diagram links.
		final DRepresentationDescriptor diagramDescriptor = new DRepresentationQuery(diagram).getRepresentationDescriptor();
		if (diagramDescriptor == null) {
			return false;
		}
		// Only links whose model object is a representation descriptor count. They match on the
		// representation path, so another descriptor instance for the same representation still
		// matches.
		if (link.getModelObject() instanceof DRepresentationDescriptor) {
			final ResourceDescriptor linkRepresentationPath = ((DRepresentationDescriptor) link
					.getModelObject()).getRepPath();
			if (linkRepresentationPath != null && linkRepresentationPath.equals(diagramDescriptor.getRepPath())) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Get the label for a link between a {@link Artifact} and a diagram.
	 * 
	 * @param link
	 *            the link to get the label for.
	 * @return the label to display.
	 */
	public String getDiagramLinkLabel(ILink link) {
		// A missing link type falls back to a default label. A missing artifact or an artifact
		// with no types falls back to a default type name. Only the first artifact type is named.
		// The format receives the link label first and the type name second.
		final String linkLabel = Optional.ofNullable(link.getType()).map(INamed::getName)
				.orElse(Messages.traceabilityServices_DefaultDiagramLink);
		final String artifactTypeName = Optional.ofNullable(link.getArtifact()).map(IArtifact::getTypes)
				.map(Collection::stream).flatMap(Stream::findFirst).map(INamed::getName)
				.orElse(Messages.traceabilityServices_DefaultArtifactType);
		return String.format(Messages.traceabilityServices_DiagramLink, linkLabel, artifactTypeName);
	}

}
