package fr.brarivan.dsl.traceability.api;

/**
 * Represents one element difference between two snapshots.
 * 
 * <p>Every difference should have its {@link #getKind()} field set (not null).</p>
 */
public interface ISnapshotDifference {
	public TraceabilityLinkDifferenceKind getKind();

	/**
	 * The link that was added, updated or deleted.
	 */
	public ILinkDescriptor getLinkDescriptor();
}
