/*
 * Checks with the Eclipse job manager whether a PublicationResultJob is already polling a given
 * publication job id, and only if none is, builds one. On the UI thread it then attaches a
 * traceability listener, opens the progress dialog and schedules the job. The IJobManager can be
 * passed in; the no-argument constructor uses the global one.
 */
package fr.brarivan.perseus.client.impl.jobs;

import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.IPublicationResultJobRegistry;
import fr.brarivan.perseus.client.impl.UpdateTraceabilityOnPublicationOutcome;

import java.util.Optional;
import java.util.stream.Stream;

import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Registry for publication jobs, ensures that we don't schedule several {@link PublicationResultJob} for the same publication job.
 */
public class PublicationJobRegistry implements IPublicationResultJobRegistry {

    private final IJobManager jobManager;

    public PublicationJobRegistry() {
        this(Job.getJobManager());
    }

    public PublicationJobRegistry(IJobManager jobManager) {
        this.jobManager = jobManager;
    }

    @Override
    public boolean hasPublicationResultJob(String publicationJobId) {
        // find returns the running, waiting and sleeping jobs whose belongsTo accepts FAMILY;
        // finished jobs drop out, so a new poll for the same id is allowed once the earlier one
        // ends.
        Job[] publicationResultJobs = jobManager.find(PublicationResultJob.FAMILY);

        return Stream.of(publicationResultJobs)
                .filter(PublicationResultJob.class::isInstance)
                .map(PublicationResultJob.class::cast)
                .anyMatch(j -> publicationJobId.equals(j.getPublicationJobId()));
    }

    @Override
    public Optional<PublicationResultJob> trySchedulingPublicationResultJob(Session session, IPerseusServerConfig serverConfig, String modelName, String publicationJobId,
            Shell activeShell) {
        PublicationResultJob result = null;

        // When a job with this id is found, nothing is created and the caller gets an empty
        // Optional.
        if (!hasPublicationResultJob(publicationJobId)) {
            PublicationResultJob resultJob = new PublicationResultJob(session, serverConfig, modelName, publicationJobId);

            // syncExec blocks until the UI thread has added the listener, opened the dialog and
            // scheduled the job, so the job returned below is already scheduled.
            Display.getDefault().syncExec(() -> {
                UpdateTraceabilityOnPublicationOutcome listener1 = new UpdateTraceabilityOnPublicationOutcome(activeShell);
                resultJob.addJobChangeListener(listener1);

                // show progress dialog
                PlatformUI.getWorkbench().getProgressService().showInDialog(Display.getDefault().getActiveShell(), resultJob);

                // launch the (waiting) job
                resultJob.schedule();
            });

            result = resultJob;
        }

        return Optional.ofNullable(result);
    }

}
