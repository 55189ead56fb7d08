/*
 * Defines the operations on one artifact repository: finding or creating its updater, computing a
 * snapshot and comparing it with the latest one, and looking up artifacts and links. Each
 * linkExists default only checks whether the matching findLink overload returns a value, so
 * implementations need only supply the lookups. findUrlMatchingSettings builds its settings from
 * whatever findArtifactRepository returns.
 */
package fr.brarivan.dsl.traceability.api;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;

import java.util.Optional;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

public interface IArtifactRepositoryStrategy {

	String getArtifactRepositoryURL();

	Optional<IArtifactRepositoryUpdater> findArtifactRepositoryUpdater();

	IArtifactRepositoryUpdater createArtifactRepositoryUpdater() throws IllegalStateException;

	TraceabilitySnapshot computeSnapshot();

	Optional<TraceabilitySnapshot> findLatestSnapshot();

	ISnapshotComparison compareWithLatestSnapshot(TraceabilitySnapshot newSnapshot) throws CoreException;

	Optional<IArtifact> findArtifact(String url);

	Optional<ILink> findLink(String modelObjectId, LinkType linkType, IArtifact artifact, LinkDirection direction);

	/**
	 * True only when the lookup by model object id gives a present Optional; exceptions from
	 * findLink pass through unchanged.
	 */
	default boolean linkExists(String modelObjectId, LinkType linkType, IArtifact artifact, LinkDirection direction) {
		return this.findLink(modelObjectId, linkType, artifact, direction).isPresent();
	}

	Optional<ILink> findLink(EObject modelObject, LinkType linkType, IArtifact artifact, LinkDirection direction);

	/**
	 * Same check as the id-based overload, but the lookup is done from the model object itself.
	 */
	default boolean linkExists(EObject modelObject, LinkType linkType, IArtifact artifact, LinkDirection direction) {
		return this.findLink(modelObject, linkType, artifact, direction).isPresent();
	}

	Set<LinkType> getSupportedLinkTypes(EObject modelObject, Set<String> pathIDs, LinkDirection direction);

	Optional<ArtifactRepository> findArtifactRepository();

	ITraceabilityStrategy getTraceabilityStrategy();

	/**
	 * Empty when no repository is found. Otherwise the settings take the repository's name, URL
	 * and URL patterns, and compiling a pattern that is not a valid regex throws.
	 */
	default Optional<UrlMatchingSettings> findUrlMatchingSettings() {
		return findArtifactRepository()
				.map(UrlMatchingSettings::new);
	}

}
