/*
 * Handles the command that fetches the result of a pending publication for the Sirius session in
 * the current selection. execute resolves the session's Perseus model URI and calls doFetch inside
 * a credentials retry loop, which allows up to two credential dialogs before the error is shown.
 * Before each call it looks up the server configuration for that URI. doFetch reads the pending
 * publication's job id from the traceability model. It then hands that id to the plugin's
 * publication job registry, together with the session, server config, model name and shell.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.dialogs.PerseusServerCredentialsDialog;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.util.ModelURI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class FetchPublishResultHandler extends AbstractPerseusHandler {

	public FetchPublishResultHandler() {
		super();
	}

	public FetchPublishResultHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final ISelection selection = HandlerUtil.getCurrentSelection(event);
		final Shell shell = HandlerUtil.getActiveShellChecked(event);

		final Optional<Session> optSession = findSession(selection);
		if (optSession.isPresent()) {

			final Session session = optSession.get();
			final SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			final SessionModelDataProvider modelDataProvider = new SessionModelDataProvider(session, scope);
			// With no session or no Perseus model URI, the command returns null without any
			// message.
			final Optional<ModelURI> perseusModelURI = modelDataProvider.getPerseusModelURI();

			if (perseusModelURI.isPresent()) {
				final ModelURI modelURI = perseusModelURI.get();

				final ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session,
						ITraceabilityStrategy.class);
				final IPerseusConfigSupport configSupport = new PerseusConfigSupport();
				int nbRetry = 0;
				boolean retry = true;
				while (retry) {
					try {
						retry = false;
						// Resolved inside the try block, so a failure of this lookup goes through
						// the same error handling as doFetch.
						final IPerseusServerConfig serverConfig = configSupport.getConfigFromModelURI(modelURI);
						doFetch(shell, session, modelDataProvider.getModelName(), serverConfig, traceabilityStrategy);
					} catch (PerseusCredentialsException e) {
						if (e.getPerseusServerConfig() instanceof PerseusServerConfig) {
							// Two dialogs at most: with nbRetry 0 and 1 the test passes, and on
							// the third failure 2 < 2 is false, so the error is reported.
							retry = nbRetry++ < 2;
							if (retry) {
								// Only an accepted dialog retries.
								retry = PerseusServerCredentialsDialog.open(shell,
										(PerseusServerConfig) e.getPerseusServerConfig()) == Window.OK;
							}
						}
						// Also reached when the exception carries a config that is not a
						// PerseusServerConfig.
						if (!retry) {
							PerseusClientUIPlugin.getPlugin().logError(String
									.format(Messages.PerseusServerCredentialsInvalid_Msg, e.getMessage()), e);
							MessageDialog.openError(shell, Messages.FetchHandler_FetchFailedTitle, e.getMessage());
						}
					} catch (InterruptedException e) {
						// Canceled by the user.
					} catch (Exception e) {
						// Prefers the cause for the logged and shown message; an exception without
						// a cause, such as the IllegalStateException from doFetch, is reported as
						// itself.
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
	 * Finds the current pending publication and schedules a job fetching its
	 * result from the server.
	 * 
	 * @throws IOException
	 * @throws PerseusServerException
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	private void doFetch(final Shell shell, final Session session, final String modelName,
			IPerseusServerConfig serverConfig, ITraceabilityStrategy traceabilityStrategy)
			throws IOException, PerseusServerException, InvocationTargetException, InterruptedException {

		// Throws IllegalStateException when there is no traceability model or when the job id is
		// null, since map then yields an empty Optional; execute shows this as a fetch failure.
		final String publicationJobId = traceabilityStrategy.findTraceability()
				.map(t -> t.getPendingPublication().getJobId()).orElseThrow(IllegalStateException::new);

		PerseusClientPlugin.getPlugin().getPublicationJobRegistry().trySchedulingPublicationResultJob(session, serverConfig, modelName, publicationJobId, shell);
	}
}
