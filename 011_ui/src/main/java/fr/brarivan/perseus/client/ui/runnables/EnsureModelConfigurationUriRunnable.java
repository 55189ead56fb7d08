/*
 * Looks up on the Perseus server the global OSLC configuration assigned to a model and records it
 * as that model's configuration artifact. run resolves the server config from the model URI,
 * fetches the assigned configuration, then finds or creates a matching artifact in the repository
 * chosen by the configuration's friend URL, and hands it to the model data provider. Creation runs
 * as a RecordingCommand on the session's transactional editing domain. Cancellation becomes
 * InterruptedException, and I/O or server errors become InvocationTargetException, the two checked
 * exceptions IRunnableWithProgress allows.
 */
package fr.brarivan.perseus.client.ui.runnables;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryStrategy;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryUpdater;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.api.IOslcDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcConfiguration;
import fr.brarivan.perseus.client.impl.traceability.ArtifactDescriptor;
import fr.brarivan.perseus.client.impl.traceability.TypeDescriptor;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.sirius.business.api.session.Session;

public final class EnsureModelConfigurationUriRunnable implements IRunnableWithProgress {

	/**
	 * Joined with OSLC_CONFIG_TYPE_NAME to form the full type URI checked in the traceability
	 * strategy, and passed separately to the TypeDescriptor when the artifact is created.
	 */
	private static final String OSLC_CONFIG_DOMAIN = "http://open-services.net/ns/config#"; //$NON-NLS-1$
	private static final String OSLC_CONFIG_TYPE_NAME = "Configuration"; //$NON-NLS-1$

	private final ModelURI modelURI;
	private final ITraceabilityStrategy traceabilityStrategy;
	private final IModelDataProvider modelDataProvider;
	private final IPerseusConfigSupport configSupport;
	private final Session session;

	public EnsureModelConfigurationUriRunnable(ModelURI modelURI, ITraceabilityStrategy traceabilityStrategy,
			IModelDataProvider modelDataProvider, IPerseusConfigSupport configSupport, Session session) {
		this.modelURI = Objects.requireNonNull(modelURI);
		this.traceabilityStrategy = Objects.requireNonNull(traceabilityStrategy);
		this.modelDataProvider = Objects.requireNonNull(modelDataProvider);
		this.configSupport = Objects.requireNonNull(configSupport);
		this.session = Objects.requireNonNull(session);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		final SubMonitor progress = SubMonitor.convert(monitor, 100);
		try {
			final IPerseusServerConfig serverConfig = configSupport.getConfigFromModelURI(modelURI);
			final IOslcDataFetcher dataFetcher = PerseusClientPlugin.getPlugin()
					.getOslcDataFetcher();

			// progress.split throws OperationCanceledException once the monitor is canceled, which
			// the catch below turns into InterruptedException; only 20 of the 100 ticks go to this
			// fetch.
			final Optional<GQLOslcConfiguration> optOslcConfig = dataFetcher.getModelAssignedGlobalConf(serverConfig,
					modelURI, progress.split(20));

			// When no configuration is assigned, nothing is stored and run returns normally.
			if (optOslcConfig.isPresent()) {
				final GQLOslcConfiguration oslcConfig = optOslcConfig.get();
				// Requires the provider to already hold a Perseus model URI, since get() on an
				// empty Optional throws NoSuchElementException.
				final IArtifact oslcConfigArtifact = getOslcConfigArtifact(serverConfig, oslcConfig,
						modelDataProvider.getPerseusModelURI().get().getProjectId());
				modelDataProvider.storePerseusModelConfigurationURI(oslcConfigArtifact);
			}
		} catch (final OperationCanceledException e) {
			throw new InterruptedException();
		} catch (IOException | PerseusServerException e) {
			throw new InvocationTargetException(e);
		}
	}

	private IArtifact getOslcConfigArtifact(IPerseusServerConfig serverConfig, GQLOslcConfiguration oslcConfig,
			String projectID) {
		final IArtifactRepositoryStrategy repositoryStrategy = traceabilityStrategy
				.getRepositoryStrategy(oslcConfig.getFriendUrl());

		// The OSLC configuration artifact type must be known
		traceabilityStrategy.findArtifactType(OSLC_CONFIG_DOMAIN + OSLC_CONFIG_TYPE_NAME)
				.orElseThrow(() -> new IllegalStateException(Messages.FetchHandler_OslcConfigRequiredText));

		// An artifact already present at the configuration URI is reused, so repeated runs do not
		// create a second one.
		final IArtifact oslcConfigArtifact = repositoryStrategy.findArtifact(oslcConfig.getUri())
				.orElseGet(() -> {
					// Transactional EMF allows model changes only inside a write transaction,
					// which executing this RecordingCommand on the domain's command stack
					// provides.
					session.getTransactionalEditingDomain().getCommandStack().execute(new RecordingCommand(session.getTransactionalEditingDomain()) {

						@Override
						protected void doExecute() {
							final TypeDescriptor typeDescriptor = new TypeDescriptor(OSLC_CONFIG_DOMAIN, OSLC_CONFIG_TYPE_NAME);
							final ArtifactDescriptor artifactDescriptor = new ArtifactDescriptor();
							artifactDescriptor.setTitle(oslcConfig.getTitle());
							artifactDescriptor.setArtifactURL(oslcConfig.getUri());
							artifactDescriptor.setTypeDescriptors(Collections.singletonList(typeDescriptor));

							// Thrown inside doExecute when the repository offers no updater; the
							// message is formatted with the friend URL of the configuration.
							final IArtifactRepositoryUpdater repositoryUpdater = repositoryStrategy
									.findArtifactRepositoryUpdater()
									.orElseThrow(() -> new IllegalStateException(String
											.format(Messages.FetchHandler_MissingArtifactRepoText, oslcConfig.getFriendUrl())));
							repositoryUpdater.createArtifact(artifactDescriptor);
						}

					});

					// Queries the repository again after the command; get() relies on
					// createArtifact having made the artifact findable by the same URI.
					return repositoryStrategy.findArtifact(oslcConfig.getUri()).get();
				});
		return oslcConfigArtifact;
	}
}
