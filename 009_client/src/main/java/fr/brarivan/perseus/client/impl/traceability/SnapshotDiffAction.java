package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.IArtifactDescriptor;
import fr.brarivan.dsl.traceability.api.ISnapshotDiffAction;
import fr.brarivan.dsl.traceability.api.ISnapshotDifference;

import java.util.Objects;
import java.util.Optional;

/**
 * A default action for snapshot differences.
 *
 */
public class SnapshotDiffAction implements ISnapshotDiffAction {
    /** The difference. */
    private final ISnapshotDifference diff;

    /** The current action. */
    private DiffAction action = DiffAction.ACCEPT;

    /** The artifact descriptor. */
    private final IArtifactDescriptor artifactDescriptor;

    /**
     * Initializes an instance of {@code SnapshotDiffAction} getting all required properties as parameter.
     *
     * @param diff
     *            The difference.
     * @param artifactDescriptor
     *            The corresponding artifact descriptor.
     */
    public SnapshotDiffAction(ISnapshotDifference diff, IArtifactDescriptor artifactDescriptor) {
        // Both arguments are required. A null throws NullPointerException before the URL check
        // runs.
        this.diff = Objects.requireNonNull(diff);
        this.artifactDescriptor = Objects.requireNonNull(artifactDescriptor);
        // The descriptor must name the same artifact as the link in the difference. A mismatch is
        // rejected at construction, so an instance always pairs matching URLs.
        if (!artifactDescriptor.getArtifactURL().equals(diff.getLinkDescriptor().getArtifactURL())) {
            throw new IllegalStateException("The artifact URL of the artifact descriptor does not match that of the link difference.");
        }
    }

    /**
     * Sets the action that will be performed by the traceability manager on the difference.
     * 
     * @param action
     *            The action on to be performed.
     */
    public void setAction(ISnapshotDiffAction.DiffAction action) {
        // A null action resets to ACCEPT, the same as the initial value, so getAction never
        // returns null.
        this.action = Optional.ofNullable(action).orElse(ISnapshotDiffAction.DiffAction.ACCEPT);
    }

    /**
     * Gets the difference corresponding to this action.
     * 
     * @return The difference corresponding to this action.
     */
    @Override
    public ISnapshotDifference getDifference() {
        return diff;
    }

    /**
     * Gets the artifact descriptor corresponding to this action.
     * 
     * @return The artifact descriptor corresponding to this action.
     */
    @Override
    public IArtifactDescriptor getArtifactDescriptor() {
        return artifactDescriptor;
    }

    /**
     * Gets the traceability manager's action to apply to this difference.
     * 
     * @return The traceability manager's action to apply to this difference.
     */
    @Override
    public DiffAction getAction() {
        return action;
    }

    /**
     * Returns whether the current difference is acceptable.
     * 
     * @return {@code true} if the current difference is acceptable, {@code false} otherwise.
     */
    public boolean canAccept() {
        // Every difference can be accepted here, whatever its kind.
        return true;
    }

    /**
     * Returns whether the current difference is rejectable.
     * 
     * @return {@code true} if the current difference is rejectable, {@code false} otherwise.
     */
    public boolean canReject() {
        // Every difference can be rejected here, whatever its kind.
        return true;
    }
}
