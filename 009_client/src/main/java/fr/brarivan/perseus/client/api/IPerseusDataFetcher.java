package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.impl.graphql.GQLJob;
import fr.brarivan.perseus.client.impl.graphql.ProjectAccessLevel;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Perseus data fetcher interface for dealing with Perseus data fetchers.
 *
 */
public interface IPerseusDataFetcher {

    /**
     * Returns the writable (WRITE or ADMIN access level) available Perseus projects from the Perseus data fetcher of
     * the given {@code config}.
     *
     * @param config
     *            the server config.
     * @param searchParams
     *            the search parameters.
     * @param monitor
     *            a progress monitor to signal task progress (main tasks: fetching list of projects request).
     * @return a {@link SearchWindow} of {@link ProjectRefDTO} representing each a Perseus project.
     * @throws OperationCanceledException
     *             if the operation was canceled by user action.
     * @throws IOException
     *             if the Perseus data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    SearchWindow<ProjectRefDTO> getWritableProjects(IPerseusServerConfig config, IProjectSearchParams searchParams, IProgressMonitor monitor)
            throws IOException, PerseusServerException;

    /**
     * Returns the available models data for the project of given {@code perseusProject} from the Perseus data fetcher
     * of the given {@code config}.
     *
     * @param config
     *            the server config.
     * @param perseusProject
     *            the Perseus project for which the data are fetched (must not be {@code null})
     * @param monitor
     *            a progress monitor to signal task progress (main tasks: fetching models request).
     * @return a {@link List} of {@link ModelDTO}.
     * @throws OperationCanceledException
     *             if the operation was canceled by user action.
     * @throws IOException
     *             if the Perseus data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    List<ModelDTO> getAvailableModels(IPerseusServerConfig config, String perseusProject, IProgressMonitor monitor)
            throws IOException, PerseusServerException;

    /**
     * Returns the model data with the given {@code modelName} from the Perseus data fetcher of the given
     * {@code config}.
     *
     * @param config
     *            the server config.
     * @param modelName
     *            the text ID of the model of interest.
     * @param modelSnapshotId
     *            the snapshot ID of the model, or {@code null} for the latest version.
     * @param accessLevel
     *            the project access level.
     * @param monitor
     *            a progress monitor to signal task progress (main tasks: fetching models request).
     * @return the content as {@link ModelDTO} of the model with the given {@code modelName}.
     * @throws OperationCanceledException
     *             if the operation was canceled by user action.
     * @throws IOException
     *             if the Perseus data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    ModelDTO getModel(IPerseusServerConfig config, String modelName, Long modelSnapshotId, ProjectAccessLevel accessLevel, IProgressMonitor monitor)
            throws IOException, PerseusServerException;

    /**
     * Returns the job data with the given {@code jobId}.
     *
     * @param config
     *            the server config.
     * @param jobId
     *            the ID of the job of interest.
     * @param monitor
     *            a progress monitor to signal task progress (main tasks: fetching job request).
     * @return the {@link GQLJob} of the job with given job ID
     * @throws OperationCanceledException
     *             if the operation was canceled by user action.
     * @throws IOException
     *             if the Perseus data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    GQLJob getJob(IPerseusServerConfig config, long jobId, IProgressMonitor monitor) throws IOException, PerseusServerException;

}
