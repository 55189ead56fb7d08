/*
 * Entry point over the whole traceability model. It hands out a strategy per repository URL and an
 * updater per repository, and finds link and artifact types by URL. It also lists artifacts and
 * the links of a model object, creates the traceability model and applies batches of change sets
 * at one timestamp. The default method reaches each repository's settings through its updater and
 * then that updater's strategy.
 */
package fr.brarivan.dsl.traceability.api;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.ILink;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.Traceability;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public interface ITraceabilityStrategy {

	IArtifactRepositoryStrategy getRepositoryStrategy(String artifactRepositoryURL);

	Optional<Traceability> findTraceability();

	Optional<LinkType> findLinkType(String linkTypeURL);

	Optional<ArtifactType> findArtifactType(String artifactTypeURL);

	Collection<IArtifact> getAllArtifacts();

	Collection<ILink> getLinks(EObject object, LinkDirection direction);

	Set<IArtifact> getArtifactsLinkedTo(EObject object, LinkDirection direction);

	IArtifactRepositoryUpdater getRepositoryUpdater(ArtifactRepository repository)
			throws IllegalArgumentException;

	Traceability createTraceability(IProgressMonitor progressMonitor) throws CoreException;

	void applyChanges(List<? extends IArtifactRepositoryChangeSet> changeSets, Instant timestamp);
	
	/**
	 * Gives an empty list when no traceability exists. Otherwise it keeps one entry per repository
	 * whose strategy finds settings, in repository order. An IllegalArgumentException from
	 * getRepositoryUpdater, or a bad pattern, stops the whole collection.
	 */
	default List<UrlMatchingSettings> findAllUrlMatchingSettings() {
		return findTraceability().map(trac -> trac.getRepositories().stream()
				.map(this::getRepositoryUpdater)
				.map(IArtifactRepositoryUpdater::getStrategy)
				.map(IArtifactRepositoryStrategy::findUrlMatchingSettings)
				.filter(Optional::isPresent).map(Optional::get)
				.collect(Collectors.toList())).orElseGet(Collections::emptyList);
	}

}
