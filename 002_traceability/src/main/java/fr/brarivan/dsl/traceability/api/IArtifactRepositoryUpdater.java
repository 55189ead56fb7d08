package fr.brarivan.dsl.traceability.api;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;

import java.time.Instant;

import org.eclipse.emf.ecore.EObject;

/**
 * Utility used to update the contents of an artifact repository.
 * 
 * @see IArtifactRepositoryChangeSet
 */
public interface IArtifactRepositoryUpdater {
	Traceability getTraceability();
	
	ArtifactRepository getArtifactRepository();
	
	/**
	 * Apply changes from a {@link IArtifactRepositoryChangeSet} to {@link #getArtifactRepository()}.
	 * @param changeSet The changes to apply to {@link #getArtifactRepository()}.
	 * @param timestamp The timestamp for the resulting snapshot.
	 * @return A snapshot representing the new state of {@link #getArtifactRepository()} after
	 * application of the changes specified by the changeSet.
	 */
	TraceabilitySnapshot applyChanges(IArtifactRepositoryChangeSet changeSet, Instant timestamp);
	
	/**
	 * Only creates the artifact; linking it to model objects is a separate step through
	 * createLink.
	 */
	IArtifact createArtifact(IArtifactDescriptor artifactDescriptor);
	
	ILink createLink(EObject modelObject, LinkType type, LinkDirection direction, IArtifact artifact);

	/**
	 * ITraceabilityStrategy.findAllUrlMatchingSettings reaches each repository's URL settings
	 * through this strategy.
	 */
	IArtifactRepositoryStrategy getStrategy();
}
