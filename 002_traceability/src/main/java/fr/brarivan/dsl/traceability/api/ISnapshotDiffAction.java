package fr.brarivan.dsl.traceability.api;

/**
 * Represents actions which can be taken for each {@link ISnapshotDifference}.
 */
public interface ISnapshotDiffAction {

	public enum DiffAction {
		ACCEPT,
		REJECT
	}

	ISnapshotDifference getDifference();

	IArtifactDescriptor getArtifactDescriptor();

	DiffAction getAction();

	void setAction(DiffAction action);

	/**
	 * Tells whether the underlying difference for this ISnapshotDiffAction can be rejected.
	 */
	boolean canReject();

	/**
	 * Tells whether the underlying difference for this ISnapshotDiffAction can be applied.
	 */
	boolean canAccept();

	/**
	 * False both for REJECT and for an action that was never set (null).
	 */
	default boolean isAccepted() {
		final boolean result;
		if (getAction() == DiffAction.ACCEPT) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
}
