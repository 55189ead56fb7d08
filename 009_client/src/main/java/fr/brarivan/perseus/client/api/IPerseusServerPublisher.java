/*
 * Defines a publisher that sends a model input to a server and returns an IStatus for the run.
 * During the run it notifies registered listeners with PublishEvent subclasses, each tied to a
 * target model ID held as a long.
 */
package fr.brarivan.perseus.client.api;

import java.util.Objects;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A Perseus publisher to send data to a Perseus server.
 *
 */
public interface IPerseusServerPublisher {

    IStatus publish(IPerseusServerModelInput modelInput, IProgressMonitor monitor);

    void addListener(PerseusPublicationListener listener);

    void removeListener(PerseusPublicationListener listener);

    abstract class PublishEvent {

        private final long targetModelID;

        public PublishEvent(long targetModelID) {
            this.targetModelID = targetModelID;
        }

        public long getTargetModelID() {
            return targetModelID;
        }

    }

    class PublishModelCreatedEvent extends PublishEvent {

        public PublishModelCreatedEvent(long targetModelID) {
            super(targetModelID);
        }

    }

    class PublishCompleteEvent extends PublishEvent {

        private final IStatus status;

        private final String publicationJobId;

        public PublishCompleteEvent(long targetModelID, IStatus status, String publicationJobId) {
            super(targetModelID);
            // A null status fails here with NullPointerException, so getStatus never returns null;
            // publicationJobId is stored unchecked and may be null.
            this.status = Objects.requireNonNull(status);
            this.publicationJobId = publicationJobId;
        }

        public final IStatus getStatus() {
            return status;
        }

        public final String getPublicationJobId() {
            return publicationJobId;
        }

    }

    interface PerseusPublicationListener {
        /**
         * Listeners receive the base type and must check the concrete subclass to read a status or
         * job ID.
         */
        void onPublishEvent(PublishEvent event);
    }
}
