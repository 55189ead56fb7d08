/*
 * Creates a single traceability link between an artifact and a model element. create checks that
 * exactly one end is an artifact and adapts the other end. It then finds the artifact's
 * traceability strategy and the repository strategy for the repository URL. It narrows the link
 * types by artifact type URIs and direction, lets the user pick one in a dialog, and rejects
 * duplicates with a warning. createLink then asks the repository updater of the enclosing
 * repository to build the link.
 */
package fr.brarivan.dsl.traceability.capella.design.services;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.capella.design.Messages;
import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.polarsys.capella.common.helpers.EcoreUtil2;

/**
 * Services creating traceability links between an artifact and a model element.
 *
 */
public class TraceabilityLinkServices {

	/**
	 * Returns the new link, or null when the artifact has no strategy, no link type is chosen, or
	 * the link already exists. Throws IllegalArgumentException when both ends or neither end is an
	 * artifact.
	 */
	public ILink create(EObject source, EObject target) {
		ILink link = null;
		// Currently only supports a direction from or to the Artifact
		if ((source instanceof IArtifact && !(target instanceof IArtifact))
				|| (!(source instanceof IArtifact) && target instanceof IArtifact)) {
			IArtifact artifact;
			EObject modelElement;
			LinkDirection direction;
			// The artifact's side sets the direction. With the artifact as source the direction is
			// ARTIFACT_TO_MODEL; with the artifact as target it is MODEL_TO_ARTIFACT.
			if (source instanceof IArtifact) {
				artifact = (IArtifact) source;
				// The non-artifact end is adapted first, so the duplicate check and creation work
				// on the adapted object rather than the raw selection.
				modelElement = TraceabilitySiriusPlugin.getPlugin().adaptSelection(target);
				direction = LinkDirection.ARTIFACT_TO_MODEL;
			} else {
				artifact = (IArtifact) target;
				modelElement = TraceabilitySiriusPlugin.getPlugin().adaptSelection(source);
				direction = LinkDirection.MODEL_TO_ARTIFACT;
			}

			Optional<ITraceabilityStrategy> optStrategy = TraceabilityUtil.getTraceabilityStrategy(artifact);
			if (optStrategy.isPresent()) {
				ITraceabilityStrategy traceabilityStrategy = optStrategy.get();
				// Get the repository strategy for the correct URL
				ArtifactRepository repository = (ArtifactRepository) EcoreUtil2.getFirstContainer(artifact,
						TraceabilityPackage.eINSTANCE.getArtifactRepository());
				// The artifact must sit inside an ArtifactRepository, because the container found
				// above is dereferenced without a null check.
				IArtifactRepositoryStrategy repositoryStrategy = traceabilityStrategy
						.getRepositoryStrategy(repository.getUrl());
				// Get allowed link types
				Set<LinkType> availableLinkTypes = repositoryStrategy.getSupportedLinkTypes(
						modelElement,
						artifact.getTypes().stream().map(ArtifactType::getUri)
								.collect(Collectors.toSet()),
						direction);
				// get the Shell
				Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
				// The traceability must be present here, as findTraceability is unwrapped with
				// get. An empty choice from the dialog means no link is created.
				Optional<LinkType> optLinkType = TraceabilityUtil.selectLinkType(
						traceabilityStrategy.findTraceability().get(), availableLinkTypes,
						modelElement, shell);
				if (optLinkType.isPresent()) {
					final LinkType linkType = optLinkType.get();
					// A link with the same element, type, artifact and direction is not created
					// again; the user is warned instead.
					if (!repositoryStrategy.linkExists(modelElement, linkType, artifact, direction)) {
						link = createLink(modelElement, linkType, direction, artifact);
					} else {
						openAlreadyExistWarnDialog();
					}
				}
			}
		} else {
			throw new IllegalArgumentException(Messages.tracabilityLinkService_InvalidSourceTargetPair);
		}
		return link;
	}

	/**
	 * Opens an warning dialog indicating that the User tries to create a link that already exists.
	 */
	void openAlreadyExistWarnDialog() {
		// The active shell is the dialog's parent, so this must be called on the UI thread.
		final Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		MessageDialog.openWarning(shell, Messages.warning, Messages.tracabilityLinkCreator_AlreadyExist);
	}

	private ILink createLink(EObject modelElement, LinkType linkType, LinkDirection direction,
			IArtifact artifact) {
		// The updater comes from the strategy of the containing repository; if it has none,
		// IllegalStateException is thrown.
		final ArtifactRepository repo = (ArtifactRepository) EcoreUtil2.getFirstContainer(artifact,
				TraceabilityPackage.eINSTANCE.getArtifactRepository());
		IArtifactRepositoryUpdater artifactRepositoryUpdater = TraceabilityUtil
				.getTraceabilityStrategy(repo).orElseThrow(IllegalStateException::new)
				.getRepositoryUpdater(repo);
		// The updater's link is handed back to create unchanged.
		return artifactRepositoryUpdater.createLink(modelElement, linkType, direction, artifact);
	}
}
