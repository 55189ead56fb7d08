/*
 * A snapshot-difference action that is always ACCEPT and never rejectable. The change-set factory
 * uses it when a difference is not an addition and its model object cannot be found locally.
 */
package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;

/**
 * An implementation of {@link ISnapshotDiffAction}.
 * 
 */
public class AcceptedSnapshotDiffAction extends SnapshotDiffAction {

	public AcceptedSnapshotDiffAction(ISnapshotDifference diff, IArtifactDescriptor artifactDescriptor) {
		super(diff, artifactDescriptor);
	}

	@Override
	public ISnapshotDiffAction.DiffAction getAction() {
		return DiffAction.ACCEPT;
	}

	/**
	 * Unlike the base action, this one never offers rejection.
	 */
	@Override
	public boolean canReject() {
		return false;
	}
}
