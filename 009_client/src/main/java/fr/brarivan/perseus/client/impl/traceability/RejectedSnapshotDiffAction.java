package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;

/**
 * An action representing a rejected change in the snapshot compare result.
 * <p>
 * This action cannot be accepted.
 */
public class RejectedSnapshotDiffAction extends SnapshotDiffAction {

	/**
	 * Create an action for the given snapshot change and artifact descriptor.
	 * 
	 * @param snapshotDifference
	 *            the change in the new snapshot
	 * @param artifactDescriptor
	 *            the artifact descriptor
	 */
	public RejectedSnapshotDiffAction(ISnapshotDifference snapshotDifference,
			IArtifactDescriptor artifactDescriptor) {
		super(snapshotDifference, artifactDescriptor);
	}

	@Override
	public ISnapshotDiffAction.DiffAction getAction() {
		// Always REJECT, whatever kind of difference is wrapped.
		return ISnapshotDiffAction.DiffAction.REJECT;
	}

	/**
	 * Rejected actions cannot be accepted.
	 */
	@Override
	public boolean canAccept() {
		return false;
	}

}
