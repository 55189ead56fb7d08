/*
 * Handles the fetch command for the Sirius session found in the current selection. execute
 * resolves the session's Perseus model URI and calls doFetch inside a credentials retry loop.
 * doFetch runs two runnables under a cancelable progress dialog, warns about unreachable friend
 * repositories, and opens a FetchWizard when any change set holds diff actions; it then runs a
 * command that repairs representation links. A PerseusCredentialsException raised by the runnables
 * reaches execute, where the user may accept up to two credential dialogs before the error is
 * shown.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.api.IArtifactRepositoryChangeSet;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelDataProvider;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.commands.FixRepresentationLinksCommand;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.dialogs.PerseusServerCredentialsDialog;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.ui.runnables.EnsureModelConfigurationUriRunnable;
import fr.brarivan.perseus.client.ui.runnables.QueryOslcLinksRunnable;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.ui.wizards.FetchWizard;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class FetchHandler extends AbstractPerseusHandler {

	/**
	 * Largest number of fixed link descriptions listed in the summary dialog; any further ones are
	 * only counted, in one extra line.
	 */
	private static final int LINK_DESCRIPTION_MESSAGE_LIMIT = 5;

	public FetchHandler() {
		super();
	}

	public FetchHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final ISelection selection = HandlerUtil.getCurrentSelection(event);
		final Shell shell = HandlerUtil.getActiveShellChecked(event);

		// Without a session in the selection, or without a Perseus model URI for it, execute falls
		// through and returns null with no message.
		final Optional<Session> optSession = findSession(selection);
		if (optSession.isPresent()) {

			final Session session = optSession.get();
			final SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			final SessionModelDataProvider modelDataProvider = new SessionModelDataProvider(session, scope);
			final Optional<ModelURI> perseusModelURI = modelDataProvider.getPerseusModelURI();

			if (perseusModelURI.isPresent()) {
				final ModelURI modelURI = perseusModelURI.get();
				final ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session,
						ITraceabilityStrategy.class);
				// The same strategy, config support and data provider are reused by every retry.
				final IPerseusConfigSupport configSupport = new PerseusConfigSupport();
				int nbRetry = 0;
				boolean retry = true;
				while (retry) {
					try {
						// Cleared before each attempt so that only the credentials branch can ask
						// for another pass.
						retry = false;
						doFetch(shell, session, modelDataProvider, modelURI, traceabilityStrategy, configSupport);
					} catch (PerseusCredentialsException e) {
						if (e.getPerseusServerConfig() instanceof PerseusServerConfig) {
							// The post-increment allows two dialogs: failures with nbRetry 0 and 1
							// can retry, and on the third failure 2 < 2 is false, so doFetch runs
							// at most three times.
							retry = nbRetry++ < 2;
							// Cancelling the credentials dialog stops the loop and shows the error
							// below.
							if (retry) {
								retry = PerseusServerCredentialsDialog.open(shell,
										(PerseusServerConfig) e.getPerseusServerConfig()) == Window.OK;
							}
						}
						// Reached when the exception's config is not a PerseusServerConfig, when
						// the retry budget is spent or when the dialog was cancelled.
						if (!retry) {
							PerseusClientUIPlugin.getPlugin().logError(String
									.format(Messages.PerseusServerCredentialsInvalid_Msg, e.getMessage()), e);
							MessageDialog.openError(shell, Messages.FetchHandler_FetchFailedTitle,
									e.getMessage());
						}
					} catch (InterruptedException e) {
						// Canceled by the user.
					} catch (Exception e) {
						// Runnable failures arrive wrapped, so the cause is logged and shown when
						// there is one; otherwise the exception itself is.
						final Throwable t = Optional.ofNullable(e.getCause()).orElse(e);
						PerseusClientUIPlugin.getPlugin()
								.logError(String.format(Messages.FetchHandler_FetchFailedText, t.getMessage()), t);
						MessageDialog.openError(shell, Messages.FetchHandler_FetchFailedTitle, t.getMessage());
					}
				}
			}

		}

		return null;
	}

	/**
	 * Queries the OSLC links of the current model, lets the user synchronize the
	 * changes and fixes the representation links.
	 * 
	 * @throws PerseusCredentialsException
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	private void doFetch(final Shell shell, final Session session, final IModelDataProvider modelDataProvider,
			final ModelURI modelURI, final ITraceabilityStrategy traceabilityStrategy,
			final IPerseusConfigSupport configSupport)
			throws PerseusCredentialsException, InvocationTargetException, InterruptedException {

		// Both runnables share the model URI, strategy and config support. The OSLC query also
		// keeps the change sets and the unreachable friend URLs, which are read after the progress
		// dialog returns.
		final EnsureModelConfigurationUriRunnable ensureModelConfig = new EnsureModelConfigurationUriRunnable(modelURI,
				traceabilityStrategy, modelDataProvider, configSupport, session);
		final QueryOslcLinksRunnable queryOslcLinks = new QueryOslcLinksRunnable(modelURI, traceabilityStrategy,
				modelDataProvider::findSemanticObjectById, PerseusClientPlugin.getPlugin().getOslcDataFetcher(),
				configSupport);
		try {
			// The dialog runs forked and cancelable. Within it, the configuration runnable gets 20
			// of the 100 work units and runs first, and the link query gets the other 80.
			new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					SubMonitor progress = SubMonitor.convert(monitor, 100);
					ensureModelConfig.run(progress.split(20));
					queryOslcLinks.run(progress.split(80));
				}
			});
		} catch (InvocationTargetException e) {
			// Unwraps credential failures so that execute's retry loop can catch them; any other
			// failure keeps its wrapper and is unwrapped for display by execute.
			if (e.getCause() instanceof PerseusCredentialsException) {
				throw (PerseusCredentialsException) e.getCause();
			} else {
				throw e;
			}
		}

		// Null when the strategy finds no traceability model; the warning below is then skipped,
		// and the fix command receives null.
		@SuppressWarnings("unchecked")
		final List<ArtifactRepository> repositories = (List<ArtifactRepository>) traceabilityStrategy
				.findTraceability().map(t -> t.getRepositories()).orElse(null);

		// Warns once, listing each repository whose URL is among the unreachable friend URLs
		// reported by the query.
		if (repositories != null && !repositories.isEmpty() && !queryOslcLinks.getUnavailableFriendURLs().isEmpty()) {
			StringBuffer message = new StringBuffer();
			message.append(Messages.FetchHandler_MissingFriendsMsg1);
			repositories.stream().filter(r -> queryOslcLinks.getUnavailableFriendURLs().contains(r.getUrl()))
					.forEach(r -> message.append(
							String.format(Messages.FetchHandler_MissingFriendsMsg2, r.getName(), r.getUrl())));
			MessageDialog.openWarning(shell, Messages.FetchHandler_MissingFriendsTitle, message.toString());
		}

		final List<? extends IArtifactRepositoryChangeSet> artifactRepositoryChangeSets = queryOslcLinks
				.getArtifactLinkChangesModels();

		// An empty list also counts as nothing to sync, since anyMatch over no elements is false.
		if (!artifactRepositoryChangeSets.stream().anyMatch(changeSet -> !changeSet.getDiffActions().isEmpty())) {
			MessageDialog.openInformation(shell, Messages.FetchHandler_NothingToSyncTitle,
					Messages.FetchHandler_NothingToSyncText);
		} else {
			// The adapter factory is built from the global EMF adapter factory registry and handed
			// to the wizard.
			final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
					ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
			FetchWizard wizard = new FetchWizard(traceabilityStrategy, artifactRepositoryChangeSets, modelDataProvider,
					adapterFactory);
			WizardDialog dlg = new WizardDialog(shell, wizard);
			// The dialog's return code is not checked, so the fix command below runs whether the
			// wizard was finished or cancelled.
			dlg.open();
		}

		final FixRepresentationLinksCommand fixCommand = new FixRepresentationLinksCommand(
				session.getTransactionalEditingDomain(), repositories);
		// Executed on the session's command stack so the repairs go through its transactional
		// editing domain.
		session.getTransactionalEditingDomain().getCommandStack().execute(fixCommand);
		final List<String> fixedLinkDescriptions = fixCommand.getFixedLinkDescriptions();
		if (!fixedLinkDescriptions.isEmpty()) {
			final StringBuffer buffer = new StringBuffer();
			// With 8 descriptions, 5 lines are listed and the extra message receives 8 - 5 = 3.
			fixedLinkDescriptions.stream().limit(LINK_DESCRIPTION_MESSAGE_LIMIT)
					.forEach(link -> buffer.append(" - " + link + '\n'));
			String linkSummary = buffer.toString();

			if (fixedLinkDescriptions.size() > LINK_DESCRIPTION_MESSAGE_LIMIT) {
				linkSummary += String.format(Messages.FetchHandler_FixedRepresentationLinksMore,
						Integer.valueOf(fixedLinkDescriptions.size() - LINK_DESCRIPTION_MESSAGE_LIMIT));
			}

			MessageDialog.openInformation(shell, Messages.FetchHandler_FixedRepresentationLinksTitle,
					String.format(Messages.FetchHandler_FixedRepresentationLinksText, linkSummary));
		}
	}
}
