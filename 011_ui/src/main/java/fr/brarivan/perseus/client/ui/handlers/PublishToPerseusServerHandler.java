/*
 * Handles the publish command: it resolves the current selection to a Sirius session, rejects a
 * closed session with an error dialog, and opens the publication wizard only once the session is
 * saved. The static save helper is the gate: it returns true when nothing is pending or when a
 * save the user approved completes. The wizard is built with the client plugin's data fetcher and
 * publication job registry.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.wizards.PublishToPerseusWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionStatus;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class PublishToPerseusServerHandler extends AbstractPerseusHandler {

	public PublishToPerseusServerHandler() {
		super();
	}

	public PublishToPerseusServerHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Optional<Session> optSession = findSession(HandlerUtil.getCurrentSelection(event));

		Shell shell = HandlerUtil.getActiveShell(event);

		// When no session is found for the selection, the command does nothing and shows no
		// message.
		if (optSession.isPresent()) {
			Session session = optSession.get();
			if (!session.isOpen()) {
				MessageDialog.openError(shell, "Invalid session",
						"The selected session must be open to publish.");
				return null;
			}

			// A declined, cancelled or failed save returns false here, so the wizard is not
			// opened.
			if (saveSessionIfUserAgrees(session, shell)) {
				WizardDialog dlg = new WizardDialog(HandlerUtil.getActiveShell(event),
						new PublishToPerseusWizard(session,
								PerseusClientPlugin.getPlugin().getPerseusDataFetcher(),
								PerseusClientPlugin.getPlugin().getPublicationJobRegistry()));
				dlg.open();

			}
		}

		return null;
	}

	public static boolean saveSessionIfUserAgrees(Session session, Shell shell) {
		boolean result = false;

		// A session in SYNC status has nothing unsaved, so it passes without asking the user.
		if (session.getStatus() == SessionStatus.SYNC) {
			result = true;
		} else {
			if (MessageDialog.openConfirm(shell, "Session is dirty", //$NON-NLS-1$
					"The session must be saved before publishing. Click on OK to save the session and proceed.")//$NON-NLS-1$
			) {
				try {
					// The save runs forked and cancellable under a progress dialog, which blocks
					// until the save ends; result becomes true only if run returns normally.
					new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {

						@Override
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException, InterruptedException {
							session.save(monitor);
						}

					});
					result = true;
				} catch (InterruptedException ignore) {
					// cancelled by the user
				} catch (InvocationTargetException e) {
					// Failures from session.save arrive wrapped; the cause is logged and its
					// message shown, and the method returns false.
					Throwable t = e.getCause();

					PerseusClientUIPlugin.getPlugin().logError("Save session failed: " //$NON-NLS-1$
							+ t.getMessage(), t);

					MessageDialog.openError(shell, "Save session failed", t.getMessage());
				}
			}
		}
		return result;
	}

}
