package fr.brarivan.dsl.traceability.api;

/**
 * Possible kinds of differences between two
 * {@link fr.brarivan.dsl.traceability.TraceabilitySnapshot}s.
 */
public enum TraceabilityLinkDifferenceKind {
	/**
	 * Every ISnapshotDifference must report one of these, never null.
	 */
	ADD, UPDATE, DELETE;
}
