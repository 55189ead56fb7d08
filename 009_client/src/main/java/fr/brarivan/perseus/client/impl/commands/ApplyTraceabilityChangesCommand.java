/*
 * Command that applies a change set to an artifact repository through the strategy's updater,
 * reusing an existing updater or creating one on first use. The target timestamp is handed to the
 * updater together with the change set. Because the class is a RecordingCommand, the model changes
 * the updater makes are recorded for the command stack.
 */
package fr.brarivan.perseus.client.impl.commands;

import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;

import java.time.Instant;
import java.util.Objects;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Command responsible for applying changes to a particular {@link ArtifactRepository}. An
 * {@link IArtifactRepositoryChangeSet} describes the changes to apply to said repository, in order
 * to reach a particular update timestamp.
 */
public class ApplyTraceabilityChangesCommand extends RecordingCommand {

	private final Instant timestamp;

	private final IArtifactRepositoryChangeSet artifactRepositoryChangeSet;

	private final IArtifactRepositoryStrategy repositoryStrategy;

	public ApplyTraceabilityChangesCommand(TransactionalEditingDomain domain, String label,
			IArtifactRepositoryStrategy repositoryStrategy, Instant timestamp,
			IArtifactRepositoryChangeSet artifactRepositoryChangeSet) {
		super(domain, label);
		// All three collaborators are required, so a null fails at construction rather than later
		// during execution.
		this.timestamp = Objects.requireNonNull(timestamp);
		this.repositoryStrategy = Objects.requireNonNull(repositoryStrategy);
		this.artifactRepositoryChangeSet = Objects.requireNonNull(artifactRepositoryChangeSet);
	}

	@Override
	protected void doExecute() {
		// Reuses the strategy's current updater when present; otherwise the strategy creates one.
		IArtifactRepositoryUpdater updater = repositoryStrategy.findArtifactRepositoryUpdater().orElseGet(repositoryStrategy::createArtifactRepositoryUpdater);
		updater.applyChanges(this.artifactRepositoryChangeSet, timestamp);
	}

}
