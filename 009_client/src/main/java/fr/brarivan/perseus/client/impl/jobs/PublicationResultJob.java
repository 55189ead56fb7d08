/*
 * Polls the server for one publication job until it reports DONE, sleeping a configured interval
 * between polls, and stores the job's result for listeners to read after completion. Each instance
 * keeps its session, server config and id, so the registry and job change listeners can find and
 * use it.
 */
package fr.brarivan.perseus.client.impl.jobs;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.dto.jobs.JobStatus;
import fr.brarivan.perseus.client.impl.graphql.GQLJob;
import fr.brarivan.perseus.client.impl.graphql.GQLJobResult;
import fr.brarivan.perseus.client.util.PerseusProperties;

import java.io.IOException;
import java.util.Objects;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.sirius.business.api.session.Session;

/**
 *  Job that polls Perseus to obtain a {@link GQLJobResult} for a specific {@link Job}.
 */
public class PublicationResultJob extends Job {
    public static final String FAMILY = "PublicationResultJob_Family"; //$NON-NLS-1$

    private final IPerseusServerConfig config;

    private final Session session;

    private final String publicationJobId;

    private GQLJobResult publishJobResult;

    public PublicationResultJob(Session session, IPerseusServerConfig perseusServerConfig, String modelName, String publicationJobId) {
        super(String.format("[%s] Awaiting Publication result", modelName)); //$NON-NLS-1$
        this.session = Objects.requireNonNull(session);
        this.config = Objects.requireNonNull(perseusServerConfig);
        this.publicationJobId = Objects.requireNonNull(publicationJobId);
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        // Each poll takes 2 of the 10 units, and after every unfinished poll the remaining work is
        // reset to 10. This keeps the bar moving without running out: 10, split 2 leaves 8, reset
        // to 10.
        SubMonitor progress = SubMonitor.convert(monitor, 10);

        IStatus status = Status.OK_STATUS;
        JobStatus jobStatus = null;
        while (!JobStatus.DONE.equals(jobStatus)) {
            try {
                GQLJob publishJob = fetch(progress.split(2));
                jobStatus = publishJob.getStatus();
                if (!JobStatus.DONE.equals(jobStatus)) {
                    progress.setWorkRemaining(10);
                    Thread.sleep(PerseusProperties.getPublishResultFetchIntervalMs());
                } else {
                    publishJobResult = publishJob.getResult();
                }
            } catch (OperationCanceledException | InterruptedException e) {
                status = Status.CANCEL_STATUS;
                break;
            } catch (IOException | PerseusServerException e) {
                // Network or server failures stop polling at once with an ERROR status that
                // carries the exception message.
                status = new Status(IStatus.ERROR, "fr.brarivan.perseus.client", e.getMessage(), e); //$NON-NLS-1$
                break;
            }

        }
        return status;
    }

    @Override
    public boolean belongsTo(Object family) {
        // Matches by reference, so only the FAMILY constant itself, not an equal String built
        // elsewhere, selects these jobs in IJobManager.find.
        if (family == FAMILY) {
            return true;
        }
        return false;
    }

    /**
     * Null until run has seen DONE; read it after the job finishes.
     */
    public GQLJobResult getPublishJobResult() {
        return publishJobResult;
    }

    public IPerseusServerConfig getConfig() {
        return config;
    }

    public Session getSession() {
        return session;
    }

    public String getPublicationJobId() {
        return publicationJobId;
    }

    private GQLJob fetch(IProgressMonitor monitor) throws IOException, PerseusServerException {
        // The id is parsed with Long.valueOf, so a non-numeric id throws NumberFormatException,
        // which run does not catch.
        return PerseusClientPlugin.getPlugin().getPerseusDataFetcher().getJob(config, Long.valueOf(publicationJobId), monitor);
    }
}
