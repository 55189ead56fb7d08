/*
 * Reports whether a publication result job exists for a job ID and offers to schedule one for a
 * session and server project. The returned Optional is empty when no job is scheduled.
 */
package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.impl.jobs.PublicationResultJob;

import java.util.Optional;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Shell;

public interface IPublicationResultJobRegistry {

    boolean hasPublicationResultJob(String jobId);

    Optional<PublicationResultJob> trySchedulingPublicationResultJob(Session session, IPerseusServerConfig serverConfig, String projectName,
            String databaseName, Shell shell);

}
