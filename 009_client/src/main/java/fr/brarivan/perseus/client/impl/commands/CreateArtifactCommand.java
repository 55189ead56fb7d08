/*
 * Command that makes sure an artifact matching a descriptor exists on a repository strategy. It
 * creates the artifact only when none is found for the descriptor's URL, so executing it twice for
 * the same URL creates at most one artifact.
 */
package fr.brarivan.perseus.client.impl.commands;

import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;

import java.util.Objects;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Command responsible for creating an {@link IArtifact} on an
 * {@link IArtifactRepositoryStrategy}.
 */
public final class CreateArtifactCommand extends RecordingCommand {
	private final IArtifactRepositoryStrategy repositoryStrategy;
	private final IArtifactDescriptor artifactDescriptor;

	public CreateArtifactCommand(TransactionalEditingDomain domain, IArtifactRepositoryStrategy repositoryStrategy,
			IArtifactDescriptor artifactDescriptor) {
		super(domain);
		this.repositoryStrategy = Objects.requireNonNull(repositoryStrategy);
		this.artifactDescriptor = Objects.requireNonNull(artifactDescriptor);
	}

	@Override
	protected void doExecute() {
		// The updater is looked up, and created if absent, before the artifact lookup, so an
		// updater may be created even when the artifact already exists.
		IArtifactRepositoryUpdater repositoryUpdater = repositoryStrategy.findArtifactRepositoryUpdater().orElseGet(() -> repositoryStrategy.createArtifactRepositoryUpdater());
		repositoryStrategy.findArtifact(this.artifactDescriptor.getArtifactURL())
				.orElseGet(() -> repositoryUpdater.createArtifact(this.artifactDescriptor));
	}

}
