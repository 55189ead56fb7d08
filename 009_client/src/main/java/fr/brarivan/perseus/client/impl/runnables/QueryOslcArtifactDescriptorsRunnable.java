package fr.brarivan.perseus.client.impl.runnables;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IArtifactID;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * <code>IRunnableWithProgress</code> to query the Perseus Web API providing OSLC Artifacts descriptors.
 * 
 */
public final class QueryOslcArtifactDescriptorsRunnable implements IRunnableWithProgress {

	private final IPerseusServerConfig serverConfig;

	private final String projectId;

	private final Collection<IArtifactID> artifactIDs;

	private final Optional<String> optConfigUri;

	private List<GQLOslcArtifactDescriptor> artifactDescriptors;

	/**
	 * Constructor.
	 * 
	 * @param serverConfig
	 *            the config of the Perseus server to reach.
	 * @param projectId
	 *            the project ID the artifact belongs to.
	 * @param optConfigUri
	 *            the optional config URI specifying the stream / version to retrieve artifacts for.
	 * @param artifactIDs
	 *            the set of IDs of the artifacts we seek descriptors.
	 */
	public QueryOslcArtifactDescriptorsRunnable(IPerseusServerConfig serverConfig, String projectId,
			Optional<String> optConfigUri, Collection<IArtifactID> artifactIDs) {
		this.serverConfig = Objects.requireNonNull(serverConfig);
		this.projectId = Objects.requireNonNull(projectId);
		this.optConfigUri = Objects.requireNonNull(optConfigUri);
		this.artifactIDs = Objects.requireNonNull(artifactIDs);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		// One unit of work per artifact ID, each consumed by one fetch in the loop.
		SubMonitor progress = SubMonitor.convert(monitor, this.artifactIDs.size());
		// Assigned before fetching, so results keep the iteration order of artifactIDs and an
		// empty collection gives an empty list without any server call.
		this.artifactDescriptors = new ArrayList<>(this.artifactIDs.size());

		try {
			for (final IArtifactID artifactID : artifactIDs) {
				final GQLOslcArtifactDescriptor artifact = PerseusClientPlugin.getPlugin()
						.getOslcDataFetcher()
						.getOslcArtifactDescriptor(serverConfig, projectId, artifactID, optConfigUri,
								progress.split(1));
				this.artifactDescriptors.add(artifact);
			}
		} catch (OperationCanceledException e) {
			// Cancellation between or during fetches surfaces as InterruptedException, as
			// IRunnableWithProgress expects.
			throw new InterruptedException();
		} catch (IOException | PerseusServerException e) {
			// The list keeps the descriptors fetched before the failing one, so after this
			// exception the getter returns a partial list.
			throw new InvocationTargetException(e);
		}

	}

	/**
	 * @return this runnable's OSLC artifacts descriptor.
	 */
	public List<GQLOslcArtifactDescriptor> getArtifactDescriptors() {
		// Null before run; after a failed run, holds only the descriptors fetched before the
		// error.
		return artifactDescriptors;
	}

}
