/*
 * Command that links a model object to an artifact already known to a repository strategy, where
 * the artifact is found by URL. The link gets the given type and a fixed model-to-artifact
 * direction.
 */
package fr.brarivan.perseus.client.impl.commands;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.LinkDirection;
import fr.brarivan.dsl.traceability.LinkType;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;

import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Command responsible for creating an {@link ILink} between an {@link IArtifact} and an
 * {@link EObject} on an {@link IArtifactRepositoryStrategy}.
 */
public final class CreateLinkCommand extends RecordingCommand {
	private final IArtifactRepositoryStrategy repositoryStrategy;

	private final EObject modelObject;

	private final String artifactUrl;

	private final LinkType linkType;

	public CreateLinkCommand(TransactionalEditingDomain domain, IArtifactRepositoryStrategy repositoryStrategy, String artifactUrl, LinkType linkType, EObject modelObject) {
		super(domain);
		this.repositoryStrategy = Objects.requireNonNull(repositoryStrategy);
		this.artifactUrl = Objects.requireNonNull(artifactUrl);
		this.linkType = Objects.requireNonNull(linkType);
		this.modelObject = Objects.requireNonNull(modelObject);
	}

	@Override
	protected void doExecute() {
		// Unlike CreateArtifactCommand, nothing is created here: a missing updater or artifact
		// raises IllegalStateException. Both must already exist, for example from an earlier
		// CreateArtifactCommand on the same strategy.
		IArtifactRepositoryUpdater repositoryUpdater = repositoryStrategy.findArtifactRepositoryUpdater().orElseThrow(IllegalStateException::new);
		IArtifact artifact = repositoryStrategy.findArtifact(this.artifactUrl).orElseThrow(IllegalStateException::new);
		// The direction is always MODEL_TO_ARTIFACT; only the link type varies per command.
		repositoryUpdater.createLink(modelObject, linkType, LinkDirection.MODEL_TO_ARTIFACT, artifact);
	}

}
