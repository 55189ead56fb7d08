package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.ILinkDescriptor;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;
import fr.brarivan.dsl.traceability.api.TraceabilityLinkDifferenceKind;

import java.util.Objects;

/**
 * Represents a difference between two traceability snapshot.
 *
 */
public final class SnapshotDifference implements ISnapshotDifference {
	/** The difference kind. */
	private final TraceabilityLinkDifferenceKind kind;

	/** The link descriptor for this difference. */
	private final ILinkDescriptor linkDescriptor;

	/**
	 * Private, so instances come only from add and delete, and the kind is always ADD or DELETE. A
	 * null link throws NullPointerException.
	 */
	private SnapshotDifference(TraceabilityLinkDifferenceKind kind, ILinkDescriptor linkDescriptor) {
		this.kind = Objects.requireNonNull(kind);
		this.linkDescriptor = Objects.requireNonNull(linkDescriptor);
	}

	/**
	 * Creates a new difference representing the addition of the given link.
	 *
	 * @param link
	 *			  The added link.
	 * @return The difference representing the addition.
	 */
	public static SnapshotDifference add(ILinkDescriptor link) {
		// SnapshotCompare uses this for links whose hash is found only in the right snapshot.
		return new SnapshotDifference(TraceabilityLinkDifferenceKind.ADD, link);
	}

	/**
	 * Creates a new difference representing the deletion of the given link.
	 *
	 * @param link
	 *			  The deleted link.
	 * @return The difference representing the deletion.
	 */
	public static SnapshotDifference delete(ILinkDescriptor link) {
		// SnapshotCompare uses this for links whose hash is found only in the left snapshot.
		return new SnapshotDifference(TraceabilityLinkDifferenceKind.DELETE, link);
	}

	/**
	 * Gets the kind of difference: {@link TraceabilityLinkDifferenceKind#ADD} or
	 * {@link TraceabilityLinkDifferenceKind#DELETE}.
	 *
	 * @return The kind of difference: {@link TraceabilityLinkDifferenceKind#ADD} or
	 *		 {@link TraceabilityLinkDifferenceKind#DELETE}.
	 */
	@Override
	public TraceabilityLinkDifferenceKind getKind() {
		return kind;
	}

	/**
	 * Gets the link descriptor corresponding to this difference.
	 *
	 * @return The link descriptor corresponding to this difference.
	 */
	@Override
	public ILinkDescriptor getLinkDescriptor() {
		return linkDescriptor;
	}
}
