package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.INamespaceHelper;
import fr.brarivan.dsl.traceability.api.ISnapshotComparison;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The default implementation of {@link ISnapshotComparison}.
 *
 */
public final class SnapshotComparison implements ISnapshotComparison {
	/**
	 * Left snapshot to compare.
	 */
	private final TraceabilitySnapshot left;

	/**
	 * Right snapshot to compare.
	 */
	private final TraceabilitySnapshot right;

	/**
	 * Namespace helper.
	 */
	private final INamespaceHelper namespaceHelper;

	/**
	 * The resolved differences between left and right.
	 */
	private final Collection<? extends ISnapshotDifference> differences;

	/**
	 * Initializes an instance of {@code SnapshotComparison} getting all required properties
	 * as parameter.
	 *
	 * @param left
	 *            The left hand side snapshot.
	 * @param right
	 *            The right hand side snapshot.
	 * @param differences
	 *            The computed differences.
	 * @param namespaceHelper
	 *            The namespace helper used for computing canonical URIs.
	 */
	private SnapshotComparison(TraceabilitySnapshot left, TraceabilitySnapshot right,
			Collection<? extends ISnapshotDifference> differences, INamespaceHelper namespaceHelper) {
		// All three are required. A null throws NullPointerException here, so the getters never
		// return null.
		this.left = Objects.requireNonNull(left);
		this.right = Objects.requireNonNull(right);
		this.namespaceHelper = Objects.requireNonNull(namespaceHelper);
		// Copying before wrapping means later addDifference calls on the builder do not change an
		// already built comparison. The unmodifiable view stops callers from removing entries
		// through getDifferences.
		this.differences = Collections.unmodifiableCollection(new ArrayList<>(differences));
	}

	/**
	 * Gets the left snapshot to compare.
	 *
	 * @return Left snapshot to compare.
	 */
	public TraceabilitySnapshot getLeft() {
		return left;
	}

	/**
	 * Gets the right snapshot to compare.
	 *
	 * @return Right snapshot to compare.
	 */
	public TraceabilitySnapshot getRight() {
		return right;
	}

	/**
	 * Gets the resolved differences between left and right.
	 *
	 * @return the resolved differences between left and right.
	 */
	@Override
	public Iterable<? extends ISnapshotDifference> getDifferences() {
		// Iteration order is the order the differences were added. For SnapshotCompare this means
		// every DELETE comes before every ADD.
		return differences;
	}

	/**
	 * Gets the number of resolved differences between left and right snapshots.
	 *
	 * @return the number of resolved differences between left and right snapshots.
	 */
	@Override
	public int getSize() {
		// Always equals the number of elements returned by getDifferences.
		return differences.size();
	}

	/**
	 * Gets the {@link INamespaceHelper} used for computing canonical URIs.
	 *
	 * @return The {@link INamespaceHelper} used for computing canonical URIs.
	 */
	public INamespaceHelper getNamespaceHelper() {
		return namespaceHelper;
	}

	/**
	 * Gets a builder for helping to create an instance of {@link SnapshotComparison} more easily.
	 *
	 * @param left
	 *            The left hand side snapshot.
	 * @param right
	 *            The right hand side snapshot.
	 * @param namespaceHelper
	 *            The namespace helper used for computing canonical URIs.
	 * @return A builder for helping to create an instance of {@link SnapshotComparison}
	 *         more easily.
	 */
	public static Builder builder(TraceabilitySnapshot left, TraceabilitySnapshot right,
			INamespaceHelper namespaceHelper) {
		return new Builder(left, right, namespaceHelper);
	}

	/**
	 * A helper class for building an instance of {@link SnapshotComparison} more easily.
	 *
	 */
	public static final class Builder {
		/**
		 * The left hand side snapshot.
		 */
		private final TraceabilitySnapshot left;

		/**
		 * The right hand side snapshot.
		 */
		private final TraceabilitySnapshot right;

		/**
		 * Namespace helper.
		 */
		private final INamespaceHelper namespaceHelper;

		/**
		 * The computed differences.
		 */
		private List<ISnapshotDifference> differences;

		/**
		 * Initializes an instance of {@code Builder}.
		 *
		 * @param left
		 *            The left hand side snapshot.
		 * @param right
		 *            The right hand side snapshot.
		 * @param namespaceHelper
		 *            The namespace helper used for computing canonical URIs.
		 */
		private Builder(TraceabilitySnapshot left, TraceabilitySnapshot right,
				INamespaceHelper namespaceHelper) {
			// 256 is only an initial capacity. The list grows past it as needed.
			this.differences = new ArrayList<>(256);
			// Nulls are rejected when the builder is created, before any difference is computed,
			// and not only at build time.
			this.left = Objects.requireNonNull(left);
			this.right = Objects.requireNonNull(right);
			this.namespaceHelper = Objects.requireNonNull(namespaceHelper);
		}

		/**
		 * Adds an {@link ISnapshotDifference} to the comparison result.
		 *
		 * @param difference
		 *            The difference to add to the comparison result.
		 * @return The builder itself.
		 */
		public Builder addDifference(ISnapshotDifference difference) {
			// No null check and no deduplication. Adding the same difference twice counts it twice
			// in getSize.
			differences.add(difference);
			return this;
		}

		/**
		 * Builds the {@link SnapshotComparison} corresponding to the chose items.
		 *
		 * @return the {@link SnapshotComparison} corresponding to the chose items.
		 */
		public SnapshotComparison build() {
			// May be called repeatedly. Each result holds its own copy of the list, and the
			// builder stays usable.
			return new SnapshotComparison(this.left, this.right, differences, namespaceHelper);
		}
	}
}
