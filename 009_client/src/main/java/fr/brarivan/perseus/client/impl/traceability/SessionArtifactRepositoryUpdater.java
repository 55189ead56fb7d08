/*
 * Applies the accepted link differences of a change set to one artifact repository in the
 * traceability model, then records the change set as that repository's snapshot. applyChanges
 * keeps only the accepted diff actions and passes each one to applyChange. applyChange resolves
 * the link type through the strategy. For ADD it finds or creates the artifact and links it to the
 * model element. For DELETE it removes the matching link. A set shared across one applyChanges
 * call makes sure each artifact's attributes are refreshed from a descriptor at most once. New
 * artifacts come from the strategy's repository updater, and new links from createLink.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactStore;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;
import fr.brarivan.dsl.traceability.api.ILinkDescriptor;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelDataProvider;

import java.time.Instant;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An {@link IArtifactRepositoryUpdater Updater} for {@link ArtifactRepository Artifact Repositories} in the
 * scope of a Sirius Session.
 */
public class SessionArtifactRepositoryUpdater implements IArtifactRepositoryUpdater {

	/**
	 * Source of every lookup here: link types and artifact types through its traceability
	 * strategy, plus artifacts, links and the updater used to create missing artifacts.
	 */
	private final IArtifactRepositoryStrategy strategy;

	/**
	 * Container of the repository. The new snapshot is registered on its latest synchronization
	 * point, and its domains are searched only to build error messages.
	 */
	private final Traceability traceability;

	private final ArtifactRepository artifactRepository;

	private final IModelDataProvider modelDataProvider;

	/**
	 * Creates a new instance with the given {@link IArtifactRepositoryStrategy strategy} and given
	 * {@link ArtifactRepository artifact repository}.
	 * 
	 * @param strategy
	 *            The strategy for the artifacts in the given repository.
	 * @param artifactRepository
	 *            The {@link ArtifactRepository model} whose artifacts will be changed by this instance.
	 * @param modelDataProvider
	 *            The {@link IModelDataProvider}.
	 * @throws NullPointerException
	 *             If either the strategy or {@link ArtifactRepository artifact repository} or model data
	 *             provider is {@code null}.
	 */
	public SessionArtifactRepositoryUpdater(IArtifactRepositoryStrategy strategy, ArtifactRepository artifactRepository,
			IModelDataProvider modelDataProvider) {
		this.strategy = Objects.requireNonNull(strategy);
		this.artifactRepository = Objects.requireNonNull(artifactRepository);
		this.modelDataProvider = Objects.requireNonNull(modelDataProvider);

		// The repository must sit directly inside a Traceability, otherwise this cast throws
		// ClassCastException.
		this.traceability = (Traceability) artifactRepository.eContainer();
	}

	@Override
	public TraceabilitySnapshot applyChanges(IArtifactRepositoryChangeSet artifactRepositoryChangeSet,
			Instant timestamp) {
		// Only ACCEPT actions change the model. Actions of any other kind are still carried into
		// the snapshot built below from the whole change set.
		final List<ISnapshotDiffAction> diffsToAccept = artifactRepositoryChangeSet.getDiffActions().stream()//
				.filter(a -> a.getAction() == ISnapshotDiffAction.DiffAction.ACCEPT)//
				.collect(Collectors.toList());
		if (!diffsToAccept.isEmpty()) {
			// Records artifacts already refreshed during this call, so a later diff on the same
			// artifact does not refresh it again and the first descriptor seen wins. For example,
			// two ADD diffs for one existing URL update the title only on the first.
			final Set<IArtifact> updatedArtifacts = new LinkedHashSet<>();
			for (ISnapshotDiffAction diffToAccept : diffsToAccept) {
				applyChange(updatedArtifacts, diffToAccept);
			}
		}

		// Built even when nothing was accepted, so the snapshot reflects the change set as
		// received rather than only what was applied.
		TraceabilitySnapshot result = artifactRepositoryChangeSet.toTraceabilitySnapshot();
		// Clearing first leaves the repository with exactly one snapshot. The same snapshot is
		// also appended to the latest synchronization point, which must be non-null at this point.
		artifactRepository.getSnapshots().clear();
		artifactRepository.getSnapshots().add(result);
		traceability.getLatestSynchronizationPoint().getTraceabilitySnapshots().add(result);

		return result;
	}

	/**
	 * Handles one accepted diff. A missing link type throws, which stops the loop in applyChanges
	 * and leaves the later diffs unapplied.
	 */
	private void applyChange(Set<IArtifact> updatedArtifacts, ISnapshotDiffAction diffToAccept) {
		final ISnapshotDifference diff = diffToAccept.getDifference();
		final ILinkDescriptor linkDescriptor = diff.getLinkDescriptor();
		final String linkTypeURI = linkDescriptor.getTypeDescriptor().getURI();
		final LinkType linkType = strategy.getTraceabilityStrategy().findLinkType(linkTypeURI)
				.orElseThrow(() -> {
					// Only the exception message depends on this search. If a domain that passes
					// isValid has the descriptor's nsURI, the message asks for a link type in that
					// domain. Otherwise it asks for the domain to be created first.
					Optional<Domain> domain = this.traceability.getDomains().stream()
							.filter(SessionTraceabilityStrategy::isValid)
							.filter(dom -> linkDescriptor.getTypeDescriptor().getNsURI().equals(dom.getUri()))
							.findAny();
					if (domain.isPresent()) {
						return new IllegalStateException(
								String.format(
										"There is no link type with URI '%s'. \n\nTo acknowledge this type of links you must create a Link Type '%s' in the traceability model, in the Domain '%s'.",
										linkTypeURI, linkDescriptor.getTypeDescriptor().getName(),
										domain.get().getName()));
					} else {
						return new IllegalStateException(
								String.format(
										"There is no link type with URI '%s'. \n\nTo acknowledge this type of links you must first create a Domain with uri '%s' in the traceability model, then create a Link Type '%s' under it.",
										linkTypeURI, linkDescriptor.getTypeDescriptor().getNsURI(),
										linkDescriptor.getTypeDescriptor().getName()));
					}
				});

		switch (diff.getKind()) {
		case ADD: {
			// An ADD whose model element cannot be found only logs a warning, and no artifact is
			// created for it.
			final Optional<EObject> optSource = modelDataProvider
					.findSemanticObjectById(linkDescriptor.getModelObjectId());
			if (optSource.isPresent()) {
				// An existing artifact is refreshed once per call. A missing one is created by the
				// updater the strategy returns, and if there is no such updater this throws
				// IllegalStateException naming the repository URL.
				final IArtifact artifact = this.strategy.findArtifact(linkDescriptor.getArtifactURL())
						.map(art -> {
							if (updatedArtifacts.add(art)) {
								update(art, diffToAccept.getArtifactDescriptor());
							}
							return art;
						}).orElseGet(() -> {
							final IArtifactDescriptor artifactDescriptor = diffToAccept.getArtifactDescriptor();
							final IArtifact newArtifact = this.strategy.findArtifactRepositoryUpdater()
									.map(updater -> updater.createArtifact(artifactDescriptor)).orElseThrow(
											() -> new IllegalStateException(
													String.format("The Artifact repository '%s' does not exist",
															this.strategy.getArtifactRepositoryURL())));
							return newArtifact;
						});
				// The descriptor's incoming flag decides the direction: incoming gives
				// ARTIFACT_TO_MODEL, anything else gives MODEL_TO_ARTIFACT.
				LinkDirection direction = LinkDirection.MODEL_TO_ARTIFACT;
				if (linkDescriptor.isIncoming()) {
					direction = LinkDirection.ARTIFACT_TO_MODEL;
				}
				// Checking first keeps a repeated ADD from creating a second identical link.
				if (!this.strategy.linkExists(optSource.get(), linkType, artifact, direction)) {
					createLink(optSource.get(), linkType, direction, artifact);
				}
			} else {

				// Logging happens only when the plugin instance exists. Without it the skipped ADD
				// passes silently.
				if (PerseusClientPlugin.getPlugin() != null) {
					PerseusClientPlugin.getPlugin().getLog()
							.log(new Status(Status.WARNING, "fr.brarivan.perseus.client", String.format(
									"Unable to ADD link '%s' between model element with ID '%s' and artifact '%s'\nbecause the model element cannot be found (Probably because it has been deleted from the model).\nThis link will be deleted from the Publication server next time this model is published",
									linkDescriptor.getTypeDescriptor().getName(),
									linkDescriptor.getModelObjectId(), linkDescriptor.getArtifactURL())));

				}
			}
			break;
		}

		case DELETE: {
			// On DELETE the artifact is still refreshed from the descriptor before its link is
			// looked up, even if no link is found afterwards.
			final Optional<IArtifact> optArtifact = this.strategy.findArtifact(linkDescriptor.getArtifactURL());
			if (optArtifact.isPresent()) {
				IArtifact art = optArtifact.get();
				if (updatedArtifacts.add(art)) {
					update(art, diffToAccept.getArtifactDescriptor());
				}
				// The direction here is derived the same way as for ADD, so a DELETE matches the
				// link an ADD with the same descriptor created.
				final Optional<ILink> optLink = this.strategy.findLink(linkDescriptor.getModelObjectId(), linkType,
						art, linkDescriptor.isIncoming() ? LinkDirection.ARTIFACT_TO_MODEL
								: LinkDirection.MODEL_TO_ARTIFACT);
				if (optLink.isPresent()) {
					// EcoreUtil.delete detaches the link from its container and also clears
					// references to it elsewhere in the resource set.
					EcoreUtil.delete(optLink.get());
				} else {
					if (PerseusClientPlugin.getPlugin() != null) {
						PerseusClientPlugin
								.getPlugin().getLog()
								.log(new Status(Status.INFO, "fr.brarivan.perseus.client", String.format(
										"Ignored the DELETE of link '%s' between model element with ID '%s' and artifact '%s'\nbecause the link did not exist (Probably because it has been manually deleted).",
										linkDescriptor.getTypeDescriptor().getName(),
										linkDescriptor.getModelObjectId(), linkDescriptor.getArtifactURL())));

					}
				}
			} else {
				if (PerseusClientPlugin.getPlugin() != null) {
					PerseusClientPlugin.getPlugin().getLog()
							.log(new Status(Status.INFO, "fr.brarivan.perseus.client", String.format(
									"Ignored the DELETE of link '%s' between model element with ID '%s' and artifact '%s'\nbecause this artifact is not present in the traceability model, which means this link has already been deleted.",
									linkDescriptor.getTypeDescriptor().getName(), linkDescriptor.getModelObjectId(),
									linkDescriptor.getArtifactURL())));

				}
			}
			break;
		}

		// Kinds other than ADD and DELETE change nothing. They are reported at ERROR level when
		// the plugin is available.
		default: {
			if (PerseusClientPlugin.getPlugin() != null) {
				PerseusClientPlugin
						.getPlugin().getLog()
						.log(new Status(Status.ERROR, "fr.brarivan.perseus.client", String.format(
								"Ignored unsupported difference of kind %s for a link '%s' between model element with ID '%s' and artifact '%s'.",
								diff.getKind(), linkDescriptor.getTypeDescriptor().getName(),
								linkDescriptor.getModelObjectId(), linkDescriptor.getArtifactURL())));

			}
		}
		}
	}

	/**
	 * A null descriptor leaves the artifact untouched. When a descriptor is given, its title and
	 * id overwrite the current ones even if they are null, while the source URL is replaced only
	 * when the descriptor has one.
	 */
	private void update(IArtifact artifact, IArtifactDescriptor artifactDescriptor) {
		if (artifactDescriptor != null) {
			// A descriptor for another URL is rejected, so a descriptor can never rename or
			// overwrite a different artifact.
			if (!artifact.getUrl().equals(artifactDescriptor.getArtifactURL())) {
				throw new IllegalStateException(
						"The artifact descriptor must have the same URL as the artifact to update.");
			}
			artifact.setTitle(artifactDescriptor.getTitle());
			artifact.setIdentifier(artifactDescriptor.getId());
			artifactDescriptor.getSourceURL().ifPresent(sourceURL -> artifact.setSourceURL(sourceURL));

			// Type URIs with no matching ArtifactType in any domain are dropped silently.
			Set<ArtifactType> artifactTypes = artifactDescriptor.getTypeDescriptors().stream().map(td -> {
				return this.strategy.getTraceabilityStrategy().findArtifactType(td.getURI()).orElse(null);
			}).filter(Objects::nonNull).collect(Collectors.toSet());
			// remove types that must be replaced
			final Iterator<ArtifactType> it = artifact.getTypes().iterator();
			while (it.hasNext()) {
				final ArtifactType type = it.next();
				if (!artifactTypes.contains(type)) {
					it.remove();
				}
			}
			artifact.getTypes().addAll(artifactTypes);
		}
	}

	@Override
	public IArtifact createArtifact(IArtifactDescriptor artifactDescriptor) {
		// The URL is set before update so that update's URL check passes on the new artifact.
		final Artifact artifact = TraceabilityFactory.eINSTANCE.createArtifact();
		artifact.setUrl(artifactDescriptor.getArtifactURL());
		update(artifact, artifactDescriptor);
		ArtifactStore store = getArtifactRepository().getStore();
		// The store is created lazily the first time an artifact is added to this repository.
		if (store == null) {
			store = TraceabilityFactory.eINSTANCE.createArtifactStore();
			getArtifactRepository().setStore(store);
		}
		store.getOwnedArtifacts().add(artifact);
		return artifact;
	}

	@Override
	public ILink createLink(EObject modelObject, LinkType linkType, LinkDirection direction, IArtifact artifact) {
		// The link is wired to the model object, artifact and type before it is added to the
		// artifact's owned links, so it is complete by the time it becomes contained.
		final Link link = TraceabilityFactory.eINSTANCE.createLink();
		link.setDirection(direction);
		link.setArtifact(artifact);
		link.setModelObject(modelObject);
		link.setDirection(direction);
		link.setType(linkType);
		// Link must be added to Artifact.
		artifact.getOwnedLinks().add(link);
		return link;
	}

	/**
	 * @return The traceability in the scope of which this Updater operates, if any.
	 */
	public Traceability getTraceability() {
		return traceability;
	}

	/**
	 * @return The {@link ArtifactRepository} to update.
	 */
	public ArtifactRepository getArtifactRepository() {
		return artifactRepository;
	}

	/**
	 * @return The {@link IArtifactRepositoryStrategy strategy} for the {@link #getArtifactRepository() artifact
	 *         repository} to update.
	 */
	public IArtifactRepositoryStrategy getStrategy() {
		return strategy;
	}
}
