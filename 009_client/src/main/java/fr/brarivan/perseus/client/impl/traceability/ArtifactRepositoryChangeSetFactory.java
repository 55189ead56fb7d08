/*
 * Turns link descriptors received from the Publication server into a change set against the local
 * traceability. create first builds a timestamped snapshot from the descriptors and indexes the
 * server's artifact descriptors by URL. It then asks the repository strategy to compare that
 * snapshot with the latest one. Each difference becomes a diff action, chosen by whether its model
 * object exists locally. The strategy also supplies the fallback artifact lookup, the repository
 * URL and the preferred namespace prefixes.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.UriPrefix;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.ISnapshotComparison;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.TraceabilityLinkDifferenceKind;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptor;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptorsByFriend;
import fr.brarivan.perseus.client.util.NamespaceHelper;
import fr.brarivan.perseus.client.util.URIRef;

import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * A factory to create an {@link ArtifactRepositoryChangeSet}.
 * 
 */
public class ArtifactRepositoryChangeSetFactory {
	private final IArtifactRepositoryStrategy repositoryStrategy;

	/**
	 * Resolves a model object ID to a local semantic object. An empty result makes create choose a
	 * rejected or accepted action instead of a plain one.
	 */
	private final Function<String, Optional<EObject>> findSemanticObjectById;

	/**
	 * Constructor.
	 * 
	 * @param repositoryStrategy
	 * @param findSemanticObjectById
	 */
	public ArtifactRepositoryChangeSetFactory(
			IArtifactRepositoryStrategy repositoryStrategy,
			Function<String, Optional<EObject>> findSemanticObjectById) {
		this.repositoryStrategy = Objects.requireNonNull(repositoryStrategy);
		this.findSemanticObjectById = Objects.requireNonNull(findSemanticObjectById);
	}

	/**
	 * The result always carries the new snapshot, even when the comparison finds no differences.
	 */
	public ArtifactRepositoryChangeSet create(GQLOslcLinkDescriptorsByFriend linkDescriptorsByFriend) throws CoreException {

		final TraceabilitySnapshot snapshot = buildSnapshot(linkDescriptorsByFriend);

		final IndexedFriendLinkDescriptors indexedLinkDescriptors = new IndexedFriendLinkDescriptors(
				linkDescriptorsByFriend);

		final List<ISnapshotDiffAction> diffActions;
		// The comparison needs the freshly built snapshot, so buildSnapshot must run first.
		final ISnapshotComparison comparison = this.repositoryStrategy.compareWithLatestSnapshot(snapshot);
		if (comparison.getSize() > 0) {
			diffActions = new ArrayList<>(comparison.getSize());
			comparison.getDifferences().forEach(theDiff -> {

				// Descriptors sent by the server take precedence. The strategy's own artifact
				// lookup is only a fallback, and it gives null when neither source knows the URL.
				final GQLOslcArtifactDescriptor artifactDescriptor = indexedLinkDescriptors
						.findArtifactDescriptor(theDiff.getLinkDescriptor().getArtifactURL())
						.orElseGet(() -> {
							// Deletions are not logged here. The plugin null check lets this run
							// when no plugin instance is available.
							if (theDiff.getKind() != TraceabilityLinkDifferenceKind.DELETE
									&& PerseusClientPlugin.getPlugin() != null) {
								PerseusClientPlugin.getPlugin().getLog().log(
										new Status(IStatus.WARNING, "fr.brarivan.perseus.client", String.format(
												"Artifact '%s' has not been provided by the Publication server.",
												theDiff.getLinkDescriptor().getArtifactURL())));
							}

							return repositoryStrategy
									.findArtifact(
											theDiff.getLinkDescriptor().getArtifactURL())
									.map(GQLOslcArtifactDescriptor::createFromArtifact)
									.orElse(null);
						});

				if (artifactDescriptor != null) {
					final ISnapshotDiffAction action;
					// Object found locally gives a plain action. Object missing and kind ADD gives
					// a rejected action. Object missing and any other kind gives an accepted
					// action. For example, an ADD for object "x" that no longer exists locally
					// becomes a RejectedSnapshotDiffAction.
					if (this.findSemanticObjectById.apply(theDiff.getLinkDescriptor().getModelObjectId()).isPresent()) {
						action = new SnapshotDiffAction(theDiff, artifactDescriptor);
					} else if (theDiff.getKind() == TraceabilityLinkDifferenceKind.ADD) {
						action = new RejectedSnapshotDiffAction(theDiff, artifactDescriptor);
					} else {
						/*
						 * The related model object cannot be found locally: the difference is accepted as is.
						 */
						action = new AcceptedSnapshotDiffAction(theDiff, artifactDescriptor);
					}
					diffActions.add(action);
				} else {
					if (PerseusClientPlugin.getPlugin() != null) {
						PerseusClientPlugin.getPlugin().getLog().log(
							new Status(IStatus.WARNING, "fr.brarivan.perseus.client", String.format(
								"A difference %s about a link '%s' to an unknown artifact '%s' has been ignored.",
								theDiff.getKind(),
								theDiff.getLinkDescriptor().getTypeDescriptor().getURI(),
								theDiff.getLinkDescriptor().getArtifactURL())));
							}
				}
			});
		} else {
			// This empty list is immutable, so code that later tries to add actions to it will
			// fail.
			diffActions = Collections.<ISnapshotDiffAction> emptyList();
		}

		final ArtifactRepositoryChangeSet result = new ArtifactRepositoryChangeSet(repositoryStrategy.getArtifactRepositoryURL(),
				snapshot, diffActions);

		return result;
	}

	private TraceabilitySnapshot buildSnapshot(final GQLOslcLinkDescriptorsByFriend linkDescriptors) {

		// Preferred prefixes come from the valid domains of the traceability model, or an empty
		// map when none is found. Collectors.toMap throws IllegalStateException if two valid
		// domains share a prefix.
		final Map<String, String> preferredPrefixes = this.repositoryStrategy.getTraceabilityStrategy()
				.findTraceability()
				.map(traceability -> traceability.getDomains().stream()
						.filter(SessionTraceabilityStrategy::isValid)
						.collect(Collectors.toMap(dom -> dom.getPrefix(), dom -> dom.getUri())))
				.orElseGet(Collections::emptyMap);

		// The helper builds up the prefix-to-URI mappings used while shortening type URIs. These
		// mappings are written into the snapshot at the end.
		final NamespaceHelper nsHelper = new NamespaceHelper(preferredPrefixes);

		final TraceabilitySnapshot newSnapshot = TraceabilityFactory.eINSTANCE.createTraceabilitySnapshot();
		newSnapshot.setTimestamp(Instant.now());

		// The snapshot was just created, so this map starts empty. It groups links by model object
		// ID until they are added to the snapshot at the end.
		final Map<String, LinksByModelObjectId> map = newSnapshot.getLinksByModelObjectId().stream()
				.collect(Collectors.toMap(l -> l.getKey(), l -> l));

		for (GQLOslcLinkDescriptor linkDescriptor : linkDescriptors.getLinkDescriptors()) {

			final LinkSnapshot linkSnapshot = TraceabilityFactory.eINSTANCE.createLinkSnapshot();
			linkSnapshot.setArtifactURL(linkDescriptor.getArtifactUrl());
			// The link type URI is split into a namespace part and a local name, then rendered as
			// a prefixed name through nsHelper.
			final URIRef uriRef = new URIRef(URI.create(linkDescriptor.getType().getURI()));
			final String prefixedName = nsHelper.asPrefixedName(uriRef.getPrefix(),
					uriRef.getLocalName());
			linkSnapshot.setTypeName(prefixedName);

			// One group per model object ID, created the first time that ID appears.
			final LinksByModelObjectId links = map.computeIfAbsent(linkDescriptor.getObjectId(),
					oid -> {
						final LinksByModelObjectId newLinks = TraceabilityFactory.eINSTANCE.createLinksByModelObjectId();
						newLinks.setKey(oid);
						return newLinks;
					});

			// A link with the same artifact URL, direction and type name as one already in the
			// group counts as a duplicate. Duplicates are logged and dropped, so each group holds
			// only distinct links.
			if (!links.getValue().stream().anyMatch(ls -> isEqual(ls, linkSnapshot))) {
				links.getValue().add(linkSnapshot);
			} else {
				if (PerseusClientPlugin.getPlugin() != null) {
					PerseusClientPlugin.getPlugin().getLog()
							.log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client", String.format(
									"The publication server sent a duplicated link '%s' from object with ID '%s' to artifact '%s'" +
									" which will be safely ignored.\nHowever, the server should not send duplicated links.", //$NON-NLS-1$
									linkDescriptor.getType().getURI(),
									linkDescriptor.getObjectId(),
									linkDescriptor.getArtifactUrl())));
				}
			}
		}

		// Groups are added only after every descriptor has been processed.
		newSnapshot.getLinksByModelObjectId().addAll(map.values());

		// Records every prefix known after the conversion, so the snapshot carries the mapping
		// behind its prefixed type names.
		nsHelper.getKnownURIsByPrefix().forEach((prefix, uri) -> {
			final UriPrefix uriPrefix = TraceabilityFactory.eINSTANCE.createUriPrefix();
			uriPrefix.setKey(prefix);
			uriPrefix.setValue(uri);
			newSnapshot.getUriPrefixes().add(uriPrefix);
		});

		return newSnapshot;
	}

	/**
	 * Two link snapshots match when their artifact URL, direction and type name are all equal; the
	 * model object ID is not compared, because callers only compare within one group.
	 */
	private boolean isEqual(LinkSnapshot ls, LinkSnapshot linkSnapshot) {

		if (ls.getArtifactURL().equals(linkSnapshot.getArtifactURL())
				&& ls.getDirection().equals(linkSnapshot.getDirection())
				&& ls.getTypeName().equals(linkSnapshot.getTypeName())) {
			return true;
		}

		return false;
	}

}
