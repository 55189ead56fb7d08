package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcConfiguration;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptorsByFriend;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Data fetcher interface for dealing with OSLC data datafetchers.
 *
 */
public interface IOslcDataFetcher {

    /**
     * Returns the OSLC Artifact Descriptor from the OSLC data fetcher of the given {@code config}, over the project of
     * given {@code projectName}.
     * <p>
     * The returned Artifact Descriptor is the one associated to the {@link AbstractArtifactSource} that has the
     * strongest match with the given {@code artifactId}.
     * </p>
     *
     * @param config
     *            the {@link IPerseusServerConfig}.
     * @param projectName
     *            the name of the project.
     * @param artifactId
     *            an {@link IArtifactID} that lets get the OSLC data from an external server (the repository URL and
     *            artifact URL, etc.)
     * @param artifactType
     *            an Optional reference type of the artifact to target, represented by its {@link AbstractArtifactSource
     *            source}+ content kind+ {@link RepositoryKind kind} (like "ELMopenSlm#http://jazz.net/ns/dcc#Change"),
     *            allowing to prioritize the matching artifact to fetch.
     * @param monitor
     *            a progress monitor to signal task progress (main tasks: fetching artifact descriptor request).
     * @return the {@link GQLOslcArtifactDescriptor} fetched from data fetcher.
     * @throws IOException
     *             if the OSLC data could not be fetched.
     * @throws OperationCanceledException
     *             if the operation was canceled by user action.
     * @throws PerseusServerException
     *             in case of server error
     */
    GQLOslcArtifactDescriptor getOslcArtifactDescriptor(IPerseusServerConfig config, String projectName, IArtifactID artifactId,
            Optional<String> artifactType, IProgressMonitor monitor) throws IOException, PerseusServerException;

    /**
     * Returns the OSLC Link Descriptors (sources/targets dispatched by linked project) from the OSLC data fetcher of
     * the given {@code config}, over the project of given {@code projectName}.
     *
     * @param config
     *            the {@link IPerseusServerConfig}.
     * @param projectName
     *            the name of the project.
     * @param externalProjectId
     *            the id of the external config (project) to fetch artifact descriptors.
     * @param oslcArtifactDescriptorIDs
     *            a list of OSLC artifact descriptor IDs to fetch link descriptors.
     * @param monitor
     *            a progress monitor to signal task progress (main tasks: fetching link descriptor request).
     * @return list of {@link GQLOslcLinkDescriptorsByFriend} (sources/targets dispatched by project).
     * @throws IOException
     *             if the OSLC data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    Collection<GQLOslcLinkDescriptorsByFriend> getOslcLinkDescriptors(IPerseusServerConfig config, String projectName, Long externalProjectId,
            List<String> oslcArtifactDescriptorIDs, IProgressMonitor monitor) throws IOException, PerseusServerException;

    /**
     * Returns the OSLC Artifact Descriptors of the given {@code artifactUrls} from the OSLC data fetcher of the given
     * {@code config}, over the project of given {@code projectName}.
     *
     * @param config
     *            the {@link IPerseusServerConfig}.
     * @param projectName
     *            the name of the project.
     * @param artifactUrls
     *            a {@link Collection} of artifact URLs.
     * @param repositoryURL
     *            an Optional with the JSLM server repository URL for the artifacts, if any.
     * @param monitor
     *            a progress monitor to signal task progress.
     * @return the {@link List} of artifact descriptors fetched.
     * @throws IOException
     *             if the OSLC data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    List<GQLOslcArtifactDescriptor> refreshOslcArtifactDescriptors(IPerseusServerConfig config, String projectName,
            Collection<String> artifactUrls, Optional<String> repositoryURL, IProgressMonitor monitor) throws IOException, PerseusServerException;

    /**
     * Returns the OAuth authenticated friends known to the server of the given {@code config}.
     *
     * @param config
     *            the {@link IPerseusServerConfig}.
     * @param monitor
     *            a progress monitor to signal task progress.
     * @return list of {@link GQLOAuthFriend} oauth authenticated friends.
     * @throws IOException
     *             if the OSLC data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    List<GQLOAuthFriend> getOAuthFriends(IPerseusServerConfig config, IProgressMonitor monitor) throws IOException, PerseusServerException;

    /**
     * Returns the OAuth authenticated friend of the given {@code friendId} known to the server of the given
     * {@code config}.
     *
     * @param config
     *            the {@link IPerseusServerConfig}.
     * @param friendId
     *            the oauth friend id to fetch
     * @param monitor
     *            a progress monitor to signal task progress.
     * @return the {@link GQLOAuthFriend} oauth authenticated friend
     * @throws IOException
     *             if the OSLC data could not be fetched.
     * @throws PerseusServerException
     *             in case of server error
     */
    GQLOAuthFriend getOAuthFriend(IPerseusServerConfig config, String friendId, IProgressMonitor monitor) throws IOException, PerseusServerException;

    /**
     * Returns the assigned OSLC global configuration of the model available at the given model URI.
     *
     * @param config
     *            the {@link IPerseusServerConfig}.
     * @param modelURI
     *            URI of the model.
     * @param monitor
     *            reference to the progress monitor for the operation
     * @return assigned oslc global configuration
     * @throws IOException
     *             if the remote process could not be performed.
     * @throws PerseusServerException
     *             in case of server error
     */
    Optional<GQLOslcConfiguration> getModelAssignedGlobalConf(IPerseusServerConfig config, ModelURI modelURI, IProgressMonitor monitor)
            throws IOException, PerseusServerException;

}
