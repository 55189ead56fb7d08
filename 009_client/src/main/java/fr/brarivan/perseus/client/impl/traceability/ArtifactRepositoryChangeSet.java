package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;

import java.util.List;
import java.util.Objects;

/**
 * Basic implementation of {@link IArtifactRepositoryChangeSet}.
 * 
 */
public class ArtifactRepositoryChangeSet implements IArtifactRepositoryChangeSet {

	/** The URL of the Artifact repository. */
	private final String repositoryURL;

	/** The snapshot of the current Traceability for the local model. */
	private final TraceabilitySnapshot snapshot;

	/** The list of changes. */
	private final List<ISnapshotDiffAction> diffActions;

	/**
	 * All three parts are required; the action list is stored as given, and an empty list means
	 * the snapshot matched the latest one.
	 */
	public ArtifactRepositoryChangeSet(String repositoryURL, TraceabilitySnapshot snapshot,
			List<ISnapshotDiffAction> diffActions) {
		this.repositoryURL = Objects.requireNonNull(repositoryURL);
		this.snapshot = Objects.requireNonNull(snapshot);
		this.diffActions = Objects.requireNonNull(diffActions);
	}

	@Override
	public String getRepositoryUrl() {
		return repositoryURL;
	}

	@Override
	public TraceabilitySnapshot toTraceabilitySnapshot() {
		return this.snapshot;
	}

	@Override
	public List<ISnapshotDiffAction> getDiffActions() {
		return this.diffActions;
	}

}
