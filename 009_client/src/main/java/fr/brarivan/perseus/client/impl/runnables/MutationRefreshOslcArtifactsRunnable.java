package fr.brarivan.perseus.client.impl.runnables;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * <code>IRunnableWithProgress</code> to query the Perseus Web API enabling to refresh OSLC Artifacts of a project.
 * 
 */
public final class MutationRefreshOslcArtifactsRunnable implements IRunnableWithProgress {

	private final IPerseusServerConfig serverConfig;

	private final Collection<String> artifactUrls;

	private final String projectId;

	private final Optional<String> optConfigurationUri;

	/**
	 * Set only by run; stays null until run has reached the fetcher call and returned from it.
	 */
	private List<GQLOslcArtifactDescriptor> artifactDescriptors;

	/**
	 * Constructor.
	 * 
	 * @param serverConfig
	 *            the config of the Perseus server to reach.
	 * @param artifactUrls
	 *            the collection of artifacts URLs to refresh.
	 * @param projectId
	 *            the project ID the artifact belongs to.
	 * @param optConfigurationUri
	 *            the optional project configuration URI specifying which version to retrieve.
	 */
	public MutationRefreshOslcArtifactsRunnable(IPerseusServerConfig serverConfig, Collection<String> artifactUrls,
			String projectId, Optional<String> optConfigurationUri) {
		this.serverConfig = Objects.requireNonNull(serverConfig);
		this.artifactUrls = Objects.requireNonNull(artifactUrls);
		this.projectId = Objects.requireNonNull(projectId);
		this.optConfigurationUri = Objects.requireNonNull(optConfigurationUri);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		// Total work is sized by the number of URLs, while the single refresh call below receives
		// one unit of it.
		SubMonitor progress = SubMonitor.convert(monitor, this.artifactUrls.size());

		try {
			this.artifactDescriptors = PerseusClientPlugin.getPlugin()
					.getOslcDataFetcher()
					.refreshOslcArtifactDescriptors(serverConfig, projectId, artifactUrls, optConfigurationUri,
							progress.split(1));
		} catch (OperationCanceledException e) {
			// Cancellation through the monitor is reported as InterruptedException, as
			// IRunnableWithProgress expects, so callers can tell a cancel from a failure.
			throw new InterruptedException();
		} catch (IOException | PerseusServerException e) {
			// Transport and server errors are wrapped because run may only throw these two checked
			// exceptions; the original error is kept as the cause.
			throw new InvocationTargetException(e);
		}

	}

	/**
	 * @return this runnable's OSLC artifacts descriptor.
	 */
	public List<GQLOslcArtifactDescriptor> getArtifactDescriptors() {
		// Null if run has not been called or threw before the fetcher returned.
		return artifactDescriptors;
	}

}
