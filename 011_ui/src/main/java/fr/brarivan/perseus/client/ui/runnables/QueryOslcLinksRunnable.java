package fr.brarivan.perseus.client.ui.runnables;

import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.api.IOslcDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptorsByFriend;
import fr.brarivan.perseus.client.impl.traceability.ArtifactRepositoryChangeSet;
import fr.brarivan.perseus.client.impl.traceability.ArtifactRepositoryChangeSetFactory;
import fr.brarivan.perseus.client.impl.traceability.SessionTraceabilityStrategy;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Query Perseus Server to find if there are External Artifact Links in the Artifact Repository
 */
public final class QueryOslcLinksRunnable implements IRunnableWithProgress {
	/**
	 * Identifier of the model link repository to synchronize.
	 */
	private final ModelURI modelURI;

	/**
	 * How to access the link repositories.
	 */
	private final ITraceabilityStrategy traceabilityStrategy;

	/**
	 * How to query the metamodel. This is similar to
	 * fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy#findSemanticObjectById(String)
	 * except this one always works, even if the artifact repository is not connect.
	 * <p>
	 * This function is a best effort and doesn't always exist in every possible context.
	 */
	private final Function<String, Optional<EObject>> findSemanticObjectById;

	/**
	 * How to send OSLC requests to peer Perseus servers declared as « friends ».
	 */
	private final IOslcDataFetcher oslcDataFetcher;

	/**
	 * Underlying service to obtained the {@link IPerseusServerConfig}
	 * from the {@link ModelURI}.
	 */
	private final IPerseusConfigSupport configSupport;

	/**
	 * Result: updated artifact link changes model for each friend linking the current one.
	 */
	private List<ArtifactRepositoryChangeSet> artifactLinkChangesModels = new ArrayList<>();

	/**
	 * Result: friends that were supposed to be in the trusted model and query but aren't.
	 */
	private List<String> unavailableFriendURLs = Collections.emptyList();

	/**
	 * Every collaborator is mandatory, so a missing one fails here with a NullPointerException
	 * rather than later inside run.
	 */
	public QueryOslcLinksRunnable(ModelURI modelURI, ITraceabilityStrategy traceabilityStrategy,
			Function<String, Optional<EObject>> findSemanticObjectById, IOslcDataFetcher oslcDataFetcher,
			IPerseusConfigSupport configSupport) {
		this.modelURI = Objects.requireNonNull(modelURI);
		this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		this.findSemanticObjectById = Objects.requireNonNull(findSemanticObjectById);
		this.oslcDataFetcher = Objects.requireNonNull(oslcDataFetcher);
		this.configSupport = Objects.requireNonNull(configSupport);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// 100 ticks in all: half go to the server query, and the rest are then spread one per
		// friend.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		try {
			String projectId = modelURI.getProjectId();
			IPerseusServerConfig serverConfig = configSupport.getConfigFromModelURI(modelURI);
			// A null answer from the fetcher counts as "no friends", so check and the loop below
			// both see an empty collection instead of failing.
			final Collection<GQLOslcLinkDescriptorsByFriend> linkDescriptorsByFriend = Optional
					.ofNullable(
							oslcDataFetcher.getOslcLinkDescriptors(serverConfig, projectId, modelURI.getModelId(), getFriendURLs(),
									progress.split(50)))
					.orElse(Collections.emptyList());
			// Must run before the loop because it fills unavailableFriendURLs. Its findings are
			// only logged and never stop the run.
			this.check(linkDescriptorsByFriend);

			// Build the change models.
			progress.setWorkRemaining(linkDescriptorsByFriend.size());
			for (GQLOslcLinkDescriptorsByFriend linkDescriptors : linkDescriptorsByFriend) {
				// Cancellation is checked once per friend. The exception thrown here becomes an
				// InterruptedException in the catch below.
				if (progress.isCanceled()) {
					throw new OperationCanceledException();
				}
				// Friends that did not respond produce no change set but still take one tick. They
				// are reported only through getUnavailableFriendURLs.
				if (linkDescriptors.isAvailable()) {
					IArtifactRepositoryStrategy repositoryStrategy = traceabilityStrategy
							.getRepositoryStrategy(linkDescriptors.getFriendURL());
					ArtifactRepositoryChangeSetFactory builder = new ArtifactRepositoryChangeSetFactory(repositoryStrategy, findSemanticObjectById);
					ArtifactRepositoryChangeSet repositoryLinksChangeModel = builder.create(linkDescriptors);
					this.artifactLinkChangesModels.add(repositoryLinksChangeModel);
				}
				progress.worked(1);
			}

		} catch (CoreException e) {
			// A CoreException carrying a cancel status is reported as cancellation, not as a
			// failure.
			if (e.getStatus().matches(IStatus.CANCEL)) {
				throw new InterruptedException();
			}
			throw new InvocationTargetException(e);
		} catch (OperationCanceledException e) {
			throw new InterruptedException();
		} catch (IOException | PerseusServerException e) {
			throw new InvocationTargetException(e);
		}
	}

	private void check(Collection<GQLOslcLinkDescriptorsByFriend> linkDescriptorsByFriend) {
		// Check there are no duplicate friend URLs.
		final Set<String> remoteRepositoryURLs = linkDescriptorsByFriend.stream()//
				.map(l -> l.getFriendURL())//
				.collect(Collectors.toSet());
		// Duplicates show up as fewer distinct URLs than entries. This is only logged: each
		// duplicate entry still yields its own change set in run.
		if (remoteRepositoryURLs.size() != linkDescriptorsByFriend.size()) {
			PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.ERROR,
					"fr.brarivan.perseus.client.ui", Messages.QueryOslcLinksRunnable_Error_InvalidServerData));
		}

		// Build the list of friends that didn't even respond.
		this.unavailableFriendURLs = linkDescriptorsByFriend.stream()//
				.filter(ldbf -> !ldbf.isAvailable())//
				.map(ldbf -> ldbf.getFriendURL())//
				.collect(Collectors.toList());
		// The message lists the same URLs as unavailableFriendURLs, joined with ", ".
		if (!this.unavailableFriendURLs.isEmpty()) {
			PerseusClientUIPlugin.getPlugin().getLog()
					.log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client.ui",
							String.format(Messages.QueryOslcLinksRunnable_Warn_MissingFriends, linkDescriptorsByFriend
									.stream().filter(ldbf -> !ldbf.isAvailable())
									.map(GQLOslcLinkDescriptorsByFriend::getFriendURL)
									.collect(Collectors.joining(", ")))));
		}

		// Check the remote friends all have a local repository.
		final var localRepositoryURLs = traceabilityStrategy.findTraceability()
				.map(t -> t.getRepositories().stream()
						.filter(SessionTraceabilityStrategy::isValid)
						.map(r -> r.getUrl().toString())
						.collect(Collectors.toSet()))
				.orElse(Collections.emptySet());
		// Only logs, once per remote URL. Local repositories rejected by isValid count as absent
		// here.
		remoteRepositoryURLs.stream()
				.filter(url -> !localRepositoryURLs.contains(url))
				.forEach(url ->
					PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.INFO,
							"fr.brarivan.perseus.client.ui",
							String.format(Messages.QueryOslcLinksRunnable_Info_LocalFriendCreated, url))));
	}

	/**
	 * Returns the internal list itself. It is empty until run completes, and it is never cleared,
	 * so a second run appends to it.
	 */
	public List<? extends IArtifactRepositoryChangeSet> getArtifactLinkChangesModels() {
		return artifactLinkChangesModels;
	}

	/**
	 * @return the connected friend server URLs of current project Artifact Repository
	 *         (e.g. "http://server.example:8080/api/artifacts/project/2/model.uml")
	 */
	public List<String> getFriendURLs() {
		// Unlike check, this does not filter on isValid, so every declared repository is sent to
		// the server. The list is empty when there is no traceability model.
		return traceabilityStrategy.findTraceability()
				.map(t -> t.getRepositories().stream()
								.map(r -> r.getUrl().toString())
								.collect(Collectors.toList()))
				.orElse(Collections.emptyList());
	}

	/**
	 * Empty until run reaches check, then replaced on every run.
	 */
	public List<String> getUnavailableFriendURLs() {
		return this.unavailableFriendURLs;
	}
}
