/*
 * Adds default URL patterns to the artifact repository selected in a Sirius session. It fetches an
 * OAuth friend for the repository URL in a progress dialog. It then collects patterns from every
 * initializer in ArtifactRepositoryInitializer.URL_PATTERN_INITIALIZERS and adds them all in one
 * recording command on the session's command stack. A credentials failure for a
 * PerseusServerConfig reopens the credentials dialog and retries, at most twice, before the error
 * is logged and shown.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.ui.Messages;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.dialogs.PerseusServerCredentialsDialog;
import fr.brarivan.perseus.client.ui.initializer.ArtifactRepositoryInitializer;
import fr.brarivan.perseus.client.ui.preferences.PerseusServerConfig;
import fr.brarivan.perseus.client.ui.runnables.QueryOAuthFriendRunnable;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * The handler adding the default URL patterns to the selected artifact repository.
 * 
 */
public class AddDefaultUrlPatternsHandler extends AbstractPerseusHandler {

	/**
	 * Instantiates a new handler using the Perseus client plug-in's session support provider.
	 */
	public AddDefaultUrlPatternsHandler() {
		super();
	}

	/**
	 * Instantiates a new handler using the given session support provider.
	 * @param sessionSupport the session support to use
	 */
	public AddDefaultUrlPatternsHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		final Shell shell = HandlerUtil.getActiveShell(event);
		final ISelection selection = HandlerUtil.getCurrentSelection(event);
		// Nothing happens when no session can be found for the selection.
		findSession(selection).ifPresent(session -> {
			final IStructuredSelection sel = (IStructuredSelection) selection;
			// The first selected element is used as the ArtifactRepository to update.
			final ArtifactRepository repo = (ArtifactRepository) sel.getFirstElement();
			final SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			final SessionModelDataProvider modelDataProvider = new SessionModelDataProvider(session, scope);
			// nbRetry counts credential prompts; retry is cleared at the start of each pass, so
			// only the credentials branch can run the loop again.
			int nbRetry = 0;
			boolean retry = true;
			while (retry) {
				retry = false;
				try {
					// fetchFriend returns null when the query is cancelled or fails for a reason
					// other than credentials, which is reported here as the no-friend error.
					final Optional<GQLOAuthFriend> optFriend = Optional.ofNullable(fetchFriend(shell, modelDataProvider.getPerseusModelURI().get(), repo));
					if (optFriend.isPresent()) {
						final List<UrlPattern> urlPatterns = new ArrayList<>();
						// Patterns from all initializers are gathered for the same friend before
						// the model is changed.
						ArtifactRepositoryInitializer.URL_PATTERN_INITIALIZERS.forEach(provider -> {
							urlPatterns.addAll(provider.getDefaultUrlPatterns(optFriend.get()));
						});
						if (! urlPatterns.isEmpty()) {
							// adds urlPatterns to the repo
							final TransactionalEditingDomain ted = session.getTransactionalEditingDomain();
							// The change runs inside a RecordingCommand on the editing domain's
							// command stack, so it happens in a write transaction and can be
							// undone.
							ted.getCommandStack().execute(new RecordingCommand(ted) {

								@Override
								protected void doExecute() {
									repo.getUrlPatterns().addAll(urlPatterns);
								}
							});
						} else {
							// When no initializer returns patterns, the user gets an information
							// dialog rather than an error.
							MessageDialog.openInformation(shell
									, Messages.AddDefaultUrlPatterns_FailedTitle
									, Messages.AddDefaultUrlPatterns_NoProviders
							);
						}
					} else {
						PerseusClientUIPlugin.getPlugin().logError(Messages.AddDefaultUrlPatterns_NoFriend);
						MessageDialog.openError(shell
								, Messages.AddDefaultUrlPatterns_FailedTitle
								, Messages.AddDefaultUrlPatterns_NoFriend
						);
					}
				} catch (PerseusCredentialsException e) {
					// Credentials are only prompted for PerseusServerConfig. Other config types end
					// the loop, and the failure is logged and shown.
					if (e.getPerseusServerConfig() instanceof PerseusServerConfig) {
						// With the post-increment, the first failure tests 0<2 and the second 1<2,
						// so both retry; the third tests 2<2 and stops. That makes at most two
						// prompts and three attempts.
						retry = nbRetry++ < 2 ;
						if (retry) {
							// Cancelling the credentials dialog also ends the loop.
							retry = PerseusServerCredentialsDialog.open(
									shell, (PerseusServerConfig) e.getPerseusServerConfig()
									) == Window.OK;
						}
					}
					// Reached when retries are used up, the dialog was cancelled, or the config is
					// not a PerseusServerConfig.
					if ( !retry) {
						PerseusClientUIPlugin.getPlugin().logError(String.format(Messages.AddDefaultUrlPatterns_FailedTitle
								, e.getMessage()
								), e);
						MessageDialog.openError(shell
								, Messages.AddDefaultUrlPatterns_Credentials
								, e.getMessage()
						);
					}
				}
			}
		});

		return null;
	}

	/**
	 * Runs the query forked and cancellable in a ProgressMonitorDialog. Cancellation yields null,
	 * and other failures are logged and also yield null. A credentials failure is rethrown so
	 * execute can prompt and retry.
	 */
	private GQLOAuthFriend fetchFriend(Shell shell
			, ModelURI modelURI
			, ArtifactRepository repo
	) throws PerseusCredentialsException {
		final IPerseusConfigSupport configSupport = new PerseusConfigSupport();
		final QueryOAuthFriendRunnable queryOAuthFriend = new QueryOAuthFriendRunnable(
				modelURI, PerseusClientPlugin.getPlugin().getOslcDataFetcher(), configSupport, repo.getUrl()
				);
		GQLOAuthFriend result = null;
		try {
			new ProgressMonitorDialog(shell).run(true, true, queryOAuthFriend);
			result = queryOAuthFriend.getOAuthFriend();
		} catch (InterruptedException e1) {
			// Do nothing
		} catch (InvocationTargetException | RuntimeException e1) {
			// InvocationTargetException wraps the runnable's own exception, so its cause is
			// checked when it has one.
			Throwable t = Optional.ofNullable(e1.getCause()).orElse(e1);
			if (t instanceof PerseusCredentialsException) {
				throw (PerseusCredentialsException) t;
			} else {
				PerseusClientUIPlugin.getPlugin().logError(new StringBuilder("Fetch friends failed: ")
						.append(t.getMessage())
						.toString()
						, t
				);
			}
		}
		return result;
	}

}
