package fr.brarivan.dsl.traceability.api;

import fr.brarivan.dsl.traceability.TraceabilitySnapshot;

import java.util.Collections;

/**
 * Represents all the links difference between two snapshots.
 */
public interface ISnapshotComparison {
	TraceabilitySnapshot getLeft();

	TraceabilitySnapshot getRight();

	Iterable<? extends ISnapshotDifference> getDifferences();

	/**
	 * Zero for the empty comparison.
	 */
	int getSize();

	/**
	 * Returns an {@link INamespaceHelper} instance that can resolve URIs for the elements that
	 * make up this comparison.
	 */
	INamespaceHelper getNamespaceHelper();

	/**
	 * Builds and returns an empty {@link ISnapshotComparison}.
	 */
	static ISnapshotComparison emptyComparison() {
		return new ISnapshotComparison() {

			@Override
			public int getSize() {
				return 0;
			}

			@Override
			public TraceabilitySnapshot getRight() {
				// Both sides are null for the empty comparison, so check getSize() or handle null
				// before reading getLeft() and getRight().
				return null;
			}

			@Override
			public INamespaceHelper getNamespaceHelper() {
				return INamespaceHelper.emptyNamespaceHelper();
			}

			@Override
			public TraceabilitySnapshot getLeft() {
				return null;
			}

			@Override
			public Iterable<? extends ISnapshotDifference> getDifferences() {
				return Collections.emptyList();
			}

		};
	}
}
