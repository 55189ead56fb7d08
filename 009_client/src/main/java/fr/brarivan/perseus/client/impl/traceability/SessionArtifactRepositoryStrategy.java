/*
 * Finds, creates and reads one artifact repository, selected by URL, inside the traceability model
 * that the traceability strategy provides. A single updater for that repository is created lazily
 * and cached. Snapshots are built from the repository's model-to-artifact links, grouped by model
 * object ID. A new snapshot is compared with an ancestor snapshot taken from the latest
 * synchronization point or, without one, from the repository's last snapshot. Artifact and link
 * lookups walk EMF containment trees, and object IDs and scope checks come from the model data
 * provider's translation scope.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.Domain;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.SynchronizationPoint;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UriPrefix;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;
import fr.brarivan.dsl.traceability.api.ISnapshotComparison;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.util.LinkRangeSupport;
import fr.brarivan.perseus.client.util.NamespaceHelper;
import fr.brarivan.perseus.client.util.URIRef;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Instant;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * Session's artifact repository execution strategy.
 *
 */
public class SessionArtifactRepositoryStrategy implements IArtifactRepositoryStrategy {

	private final ITraceabilityStrategy traceabilityStrategy;

	private final String artifactRepositoryURL;

	private final IModelDataProvider modelDataProvider;

	/**
	 * Shared by findArtifactRepositoryUpdater and createArtifactRepositoryUpdater; once set, both
	 * return it unchanged and never rebuild it.
	 */
	private IArtifactRepositoryUpdater artifactRepositoryUpdater;

	public SessionArtifactRepositoryStrategy(ITraceabilityStrategy traceabilityStrategy,
			IModelDataProvider modelDataProvider, String artifactRepositoryURL) {
		this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
		this.artifactRepositoryURL = Objects.requireNonNull(artifactRepositoryURL);
	}

	@Override
	public String getArtifactRepositoryURL() {
		return artifactRepositoryURL;
	}

	@Override
	public Optional<IArtifactRepositoryUpdater> findArtifactRepositoryUpdater() {
		// While no repository with this URL exists, the field stays null, so the lookup runs again
		// on every call until one appears.
		if (artifactRepositoryUpdater == null) {
			artifactRepositoryUpdater = findArtifactRepository().map(repo -> {
				return new SessionArtifactRepositoryUpdater(this, repo, modelDataProvider);
			}).orElse(null);
		}
		return Optional.ofNullable(artifactRepositoryUpdater);
	}

	@Override
	public IArtifactRepositoryUpdater createArtifactRepositoryUpdater() throws IllegalStateException {
		// A cached updater is returned at once without the checks below, so a second create call
		// returns the same updater instead of throwing "already exists".
		if (artifactRepositoryUpdater == null) {
			// Check repository existence
			Traceability traceability = traceabilityStrategy.findTraceability().orElseThrow(
					() -> new IllegalStateException(
							"No traceability exists in the current session. Please create and initialize the traceability properly."));
			// Creation needs an existing traceability and no repository with the same URL; each
			// failing case throws IllegalStateException.
			if (findArtifactRepository(traceability).isPresent()) {
				throw new IllegalStateException("The artifact repository already exists.");
			}
			ArtifactRepository artifactRepository = createArtifactRepository(traceability);
			// Create updater
			artifactRepositoryUpdater = new SessionArtifactRepositoryUpdater(this, artifactRepository,
					modelDataProvider);
		}
		return artifactRepositoryUpdater;
	}

	@Override
	public ISnapshotComparison compareWithLatestSnapshot(TraceabilitySnapshot newSnapshot)
			throws CoreException {
		Optional<ArtifactRepository> optRepository = findArtifactRepository();

		if (optRepository.isPresent()) {
			ArtifactRepository artifactRepository = optRepository.get();
			// The repository is expected to sit directly inside a Traceability, whose domains
			// supply the preferred prefixes.
			Traceability traceability = (Traceability) artifactRepository.eContainer();
			// When no ancestor snapshot is found, the new snapshot is compared with a freshly
			// created empty snapshot.
			TraceabilitySnapshot lastAncestorSnapshot = findAncestorSnapshot(artifactRepository)
					.orElse(TraceabilityFactory.eINSTANCE.createTraceabilitySnapshot());
			SnapshotCompare snapshotCompare;
			try {
				// Only domains that pass isValid are used; two valid domains with the same prefix
				// make toMap throw IllegalStateException.
				Map<String, String> preferredPrefixes = traceability.getDomains().stream()
						.filter(SessionTraceabilityStrategy::isValid)
						.collect(Collectors.toMap(dom -> dom.getPrefix(), dom -> dom.getUri()));
				NamespaceHelper nsHelper = new NamespaceHelper(preferredPrefixes);
				snapshotCompare = new SnapshotCompare(nsHelper);
				return snapshotCompare.compare(lastAncestorSnapshot, newSnapshot);
			} catch (OperationCanceledException e) {
				throw new CoreException(Status.CANCEL_STATUS);
			} catch (MalformedURLException | URISyntaxException e) {
				throw new CoreException(new Status(IStatus.ERROR, "fr.brarivan.perseus.client",
						"Exception while comparing current state with ancestor state.", e));
			}
		} else {
			// Without a repository there are no domains to read, so no preferred prefixes are
			// given and the baseline is empty.
			NamespaceHelper nsHelper = new NamespaceHelper(Collections.emptyMap());
			try {
				return new SnapshotCompare(nsHelper).compare(
						TraceabilityFactory.eINSTANCE.createTraceabilitySnapshot(), newSnapshot);
			} catch (OperationCanceledException e) {
				throw new CoreException(Status.CANCEL_STATUS);
			} catch (MalformedURLException | URISyntaxException e) {
				throw new CoreException(new Status(IStatus.ERROR, "fr.brarivan.perseus.client",
						"Exception while comparing current state with ancestor state.", e));
			}
		}
	}

	@Override
	public TraceabilitySnapshot computeSnapshot() {
		// The timestamp is set even when no repository exists, in which case an empty snapshot is
		// returned.
		TraceabilitySnapshot snapshot = TraceabilityFactory.eINSTANCE.createTraceabilitySnapshot();
		snapshot.setTimestamp(Instant.now());
		findArtifactRepository().ifPresent(artifactRepository -> {
			TreeIterator<EObject> allContents = artifactRepository.eAllContents();
			Map<String, String> preferredPrefixes = ((Traceability) artifactRepository.eContainer())
					.getDomains().stream().filter(SessionTraceabilityStrategy::isValid)
					.collect(Collectors.toMap(Domain::getPrefix, Domain::getUri));
			NamespaceHelper nsHelper = new NamespaceHelper(preferredPrefixes);

			// A LinkedHashMap keeps object IDs in first-seen order, so snapshot entries follow the
			// containment traversal order.
			Map<String, LinksByModelObjectId> links = new LinkedHashMap<String, LinksByModelObjectId>();
			while (allContents.hasNext()) {
				EObject next = allContents.next();
				if (next instanceof ILink) {
					ILink link = (ILink) next;
					// Only model-to-artifact links are recorded; links with no model object,
					// artifact or artifact URL, objects outside the translation scope, and objects
					// without an ID are skipped.
					if (LinkDirection.MODEL_TO_ARTIFACT.equals(link.getDirection())) {
						EObject modelObject = link.getModelObject();
						IArtifact artifact = link.getArtifact();
						if (modelObject != null && artifact != null && artifact.getUrl() != null) {
							if (getTranslationScope().isInModel(modelObject)) {
								String objectId = getTranslationScope().getId(modelObject);
								// No snapshot if object does not have an ID
								if (objectId != null) {
									LinkSnapshot linkSnapshot = TraceabilityFactory.eINSTANCE
											.createLinkSnapshot();
									linkSnapshot.setArtifactURL(artifact.getUrl());
									linkSnapshot.setDirection(LinkDirection.MODEL_TO_ARTIFACT);

									LinkType type = link.getType();
									// The type URI is split into prefix and local name and
									// rendered as a prefixed name through nsHelper, whose known
									// prefixes are copied into the snapshot at the end.
									URIRef uriRef = new URIRef(URI.create(type.getUri()));
									String typeName = nsHelper.asPrefixedName(uriRef.getPrefix(),
											uriRef.getLocalName());
									linkSnapshot.setTypeName(typeName);
									// One entry per object ID: two links on an object with ID "x"
									// both land in the value list of the single "x" entry.
									links.computeIfAbsent(objectId, oid -> {
										LinksByModelObjectId result = TraceabilityFactory.eINSTANCE
												.createLinksByModelObjectId();
										result.setKey(objectId);
										return result;
									}).getValue().add(linkSnapshot);
								}
							}
						}
					}
				}
			}
			// Entries and prefixes are copied only after the full traversal, so the prefix table
			// covers every type name written above.
			snapshot.getLinksByModelObjectId().addAll(links.values());
			nsHelper.getKnownURIsByPrefix().entrySet().stream().forEach(e -> {
				final UriPrefix prefix = TraceabilityFactory.eINSTANCE.createUriPrefix();
				prefix.setKey(e.getKey());
				prefix.setValue(e.getValue());
				snapshot.getUriPrefixes().add(prefix);
			});
		});
		return snapshot;
	}

	@Override
	public Optional<IArtifact> findArtifact(String artifactURL) {
		// A depth-first walk over the whole repository, where the first artifact whose URL equals
		// the argument wins; the result is empty with no repository or no match, and the argument
		// must not be null.
		return findArtifactRepository().map(repo -> {
			TreeIterator<EObject> eAllContents = repo.eAllContents();
			while (eAllContents.hasNext()) {
				EObject next = eAllContents.next();
				if (next instanceof IArtifact) {
					IArtifact artifact = (IArtifact) next;
					if (artifactURL.equals(artifact.getUrl())) {
						return artifact;
					}
				}
			}
			return null;
		}).filter(Objects::nonNull);
	}

	@Override
	public Optional<ILink> findLink(String modelObjectId, LinkType linkType, IArtifact artifact,
			LinkDirection direction) {
		// Searches only inside the given artifact. The model object ID is matched through the
		// translation scope, the link type and artifact by identity, and the direction by value;
		// the first match is returned.
		TreeIterator<EObject> it = artifact.eAllContents();
		while (it.hasNext()) {
			EObject next = it.next();
			if (next instanceof ILink) {
				ILink link = (ILink) next;
				if (link.getModelObject() != null
						&& modelObjectId.equals(
								modelDataProvider.getTranslationScope().getId(link.getModelObject()))
						&& linkType == link.getType() && artifact == link.getArtifact()
						&& link.getDirection() == direction) {
					return Optional.of(link);
				}
			}
		}
		return Optional.empty();
	}

	/**
	 * Find directly by the model element instance rather than the ID.
	 * 
	 * @param modelObject
	 *            the model element
	 * @param linkType
	 *            the model element to artifact link type
	 * @param artifact
	 *            the artifact
	 * @param direction
	 *            the link direction
	 * @return the found link
	 */
	public Optional<ILink> findLink(EObject modelObject, LinkType linkType, IArtifact artifact,
			LinkDirection direction) {
		// Compares the model object by identity instead of by ID, so links to objects that have no
		// ID can still be found.
		TreeIterator<EObject> it = artifact.eAllContents();
		while (it.hasNext()) {
			EObject next = it.next();
			if (next instanceof ILink) {
				ILink link = (ILink) next;
				if (modelObject == link.getModelObject() && linkType == link.getType()
						&& artifact == link.getArtifact() && link.getDirection() == direction) {
					return Optional.of(link);
				}
			}
		}
		return Optional.empty();
	}

	public IModelTranslationScope getTranslationScope() {
		return modelDataProvider.getTranslationScope();
	}

	public Optional<ArtifactRepository> findArtifactRepository() {
		// Resolved on every call and not cached; empty when there is no traceability or no
		// repository with this URL.
		return traceabilityStrategy.findTraceability().flatMap(this::findArtifactRepository);
	}

	protected Optional<ArtifactRepository> findArtifactRepository(Traceability t) {
		// Matches the URL exactly, and only the first matching repository is ever used.
		return t.getRepositories().stream().filter(repo -> artifactRepositoryURL.equals(repo.getUrl()))
				.findFirst();
	}

	@Override
	public ITraceabilityStrategy getTraceabilityStrategy() {
		return traceabilityStrategy;
	}

	public Optional<TraceabilitySnapshot> findLatestSnapshot() {
		return findArtifactRepository().flatMap(this::findAncestorSnapshot);
	}

	/**
	 * With a latest synchronization point, returns any one of that point's snapshots that belongs
	 * to this repository, and is empty if none does, without falling back. Without a point,
	 * returns the repository's last snapshot, or empty if it has none.
	 */
	private Optional<TraceabilitySnapshot> findAncestorSnapshot(ArtifactRepository artifactRepository) {
		Optional<SynchronizationPoint> latestPoint = traceabilityStrategy.findTraceability()
				.flatMap(t -> Optional.ofNullable(t.getLatestSynchronizationPoint()));
		Optional<TraceabilitySnapshot> result = Optional.empty();
		if (latestPoint.isPresent()) {
			result = latestPoint.get().getTraceabilitySnapshots().stream()
					.filter(snapshot -> artifactRepository.getSnapshots().contains(snapshot)).findAny();
		} else {
			EList<TraceabilitySnapshot> snapshots = artifactRepository.getSnapshots();
			if (!snapshots.isEmpty()) {
				result = Optional.of(snapshots.get(snapshots.size() - 1));
			}
		}
		return result;
	}

	private ArtifactRepository createArtifactRepository(Traceability traceability) {
		ArtifactRepository result = TraceabilityFactory.eINSTANCE.createArtifactRepository();
		// Once added and given its URL, the repository is found by
		// findArtifactRepository(traceability), which is why a later create call would refuse a
		// duplicate.
		traceability.getRepositories().add(result);
		result.setUrl(artifactRepositoryURL);
		return result;
	}

	public Set<LinkType> getSupportedLinkTypes(EObject modelObject, Set<String> artifactTypeURIs,
			LinkDirection direction) {
		// A link range adds its type only if it passes all three filters: direction, any of the
		// artifact type URIs, and target object. The set removes types shared by several ranges,
		// and the result is empty when there is no repository.
		return findArtifactRepository().map(rep -> {
			return rep.getLinkRanges().stream()
					.filter(LinkRangeSupport.isValidForDirection(direction))
					.filter(LinkRangeSupport.isValidForAnyTypeIn(artifactTypeURIs))
					.filter(LinkRangeSupport.isValidForTarget(modelObject)).map(LinkRange::getLinkType)
					.collect(Collectors.toSet());
		}).orElse(Collections.emptySet());
	}
}
