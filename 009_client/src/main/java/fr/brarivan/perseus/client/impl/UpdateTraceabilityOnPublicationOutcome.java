/*
 * Reacts to the end of a publication job by bringing the session's traceability model in line with
 * the server's outcome. done keeps only publication jobs that finished OK and hands them to the UI
 * thread. There, applyPublicationResult opens the Sirius session if needed, shows the outcome to
 * the user, and routes to applyPublicationSuccess or applyPublicationFailure. Both wrap their
 * change in a RecordingCommand on the session's command stack: applyPublication promotes the
 * pending snapshots to master snapshots, and resetPublication discards them. The session is then
 * saved so that either change persists.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.dsl.traceability.ArtifactRepository;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IModelTranslationScope;
import fr.brarivan.perseus.client.impl.graphql.GQLJobResult;
import fr.brarivan.perseus.client.impl.jobs.PublicationResultJob;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * An {@link IJobChangeListener} listening to changes in a {@link PublicationResultJob} instance.
 * Will update the {@link Traceability} and publish changes or reset the pending snapshots it holds
 * according to the publication outcome.
 */
public class UpdateTraceabilityOnPublicationOutcome extends JobChangeAdapter {

	/**
	 * Shell supplied at construction; dialogs use it while it is alive, as decided by
	 * getUsableShell.
	 */
	private final Shell shell;

	public UpdateTraceabilityOnPublicationOutcome(Shell shell) {
		this.shell = Objects.requireNonNull(shell);
	}

	@Override
	public void done(IJobChangeEvent event) {
		// Any other job this listener is attached to is ignored.
		if (!(event.getJob() instanceof PublicationResultJob)) {
			return;
		}

		PublicationResultJob job = (PublicationResultJob) event.getJob();
		// Only a job that ended with an OK status is applied; any other status leaves the pending
		// publication untouched. syncExec blocks the job thread until the UI work, dialogs
		// included, has finished.
		if (event.getResult().isOK()) {
			Display.getDefault().syncExec(() -> applyPublicationResult(job));
		}
	}

	/**
	 * Returns the constructor's shell unless it has been disposed, in which case the display's
	 * active shell is used instead.
	 */
	protected Shell getUsableShell() {
		Shell shellToUse;
		if (shell.isDisposed()) {
			// Fall back on the active shell when the original one has been disposed
			shellToUse = Display.getDefault().getActiveShell();
		} else {
			shellToUse = shell;
		}
		return shellToUse;
	}

	private void applyPublicationResult(PublicationResultJob job) {
		GQLJobResult publishJobResult = job.getPublishJobResult();
		// fork is false, so the runnable runs on the UI thread, which the dialogs and the session
		// writes below rely on; cancelable is false.
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(getUsableShell());
		try {
			dlg.run(false, false, (monitor) -> {
				// Progress budget of 100 units: 80 for opening the session and 20 for saving it.
				SubMonitor progress = SubMonitor.convert(monitor, 100);
				Session session = job.getSession();

				if (!session.isOpen()) {
					session.open(progress.split(80));
				}
				// Resetting the remaining work to 20 gives the save the rest, whether or not the
				// open step used its 80 units.
				progress.setWorkRemaining(20);

				// A missing result is handled like an error, so the pending snapshots are
				// discarded.
				if (publishJobResult == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), "Publication not Successful", "The publication ended without results.");
					applyPublicationFailure(session);
				} else {
					switch (publishJobResult.getOutcome()) {
					case SUCCESS:
						MessageDialog.openInformation(getUsableShell(), "Publication Success", publishJobResult.getMessage());
						applyPublicationSuccess(session);
						break;
					case ERROR:
						MessageDialog.openError(Display.getDefault().getActiveShell(), "Publication not Successful", publishJobResult.getMessage());
						applyPublicationFailure(session);
						break;
					case CANCELED:
						MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Publication Canceled",
								"Please note that the publication has been canceled, hence the changes have not been taken into account online!");
						applyPublicationFailure(session);
						break;
					// A warning still counts as a success, so the pending snapshots are promoted
					// before the browser is opened on the model's web page.
					case WARNING:
						MessageDialog.openWarning(getUsableShell(), "Publication Success with Warnings", String.format(
								"You will be directed to the model's web page in your web browser,\nwhere you can fix the warnings.\n\nWarnings:\n%s", publishJobResult.getMessage()));
						applyPublicationSuccess(session);
						IModelTranslationScope scope = new SessionModelTranslationScope(session);
						SessionModelDataProvider modelDataProvider = new SessionModelDataProvider(session, scope);
						openWebBrowserOnModelPage(modelDataProvider);
						break;
					default:
						throw new IllegalArgumentException(String.format("Unrecognized JobOutcome value: %s", publishJobResult.getOutcome()));
					}
				}

				// The session is saved on every outcome, so a reset after a failure is persisted
				// just like a promotion.
				session.save(progress.split(20));
			});
		} catch (InvocationTargetException | InterruptedException e) {
			// Exceptions surfacing from the dialog's run are only logged; the user sees no further
			// message.
			PerseusClientPlugin.getPlugin().logError("Could not apply publication job result", e);
		}
	}

	protected void openWebBrowserOnModelPage(SessionModelDataProvider modelDataProvider) {
		try {
			// get() throws when the provider has no model URI; that case, like a browser failure,
			// ends in the catch below.
			PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(modelDataProvider.getPerseusModelURI().get().toURL());
		} catch (Exception e) {
			PerseusClientPlugin.getPlugin().logError("Could not open web browser on publish success with warnings.", e);
			// The fallback message shows the model URI when one is available and a generic phrase
			// otherwise.
			MessageDialog.openError(getUsableShell(), "Open Web Browser Error",
					String.format("Could not open web browser. Please navigate to %s to fix the publication warnings.", modelDataProvider.getPerseusModelURI().map(ModelURI::getURI)
							.map(Object::toString).orElse("the model's web page")));
		}
	}

	protected void applyPublicationSuccess(Session session) {
		// When the session's strategy finds no traceability, nothing is changed.
		ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session, ITraceabilityStrategy.class);
		traceabilityStrategy.findTraceability().ifPresent(traceability -> {
			// The edit runs in a RecordingCommand because the transactional editing domain allows
			// model writes only inside a write transaction.
			session.getTransactionalEditingDomain().getCommandStack()
			.execute(new RecordingCommand(session.getTransactionalEditingDomain()) {
				@Override
				protected void doExecute() {
					UpdateTraceabilityOnPublicationOutcome.this.applyPublication(traceability);
				}
			});
		});
	}

	protected void applyPublicationFailure(Session session) {
		ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session, ITraceabilityStrategy.class);
		// Same shape as applyPublicationSuccess, but resets the pending publication instead of
		// promoting it.
		traceabilityStrategy.findTraceability().ifPresent(traceability -> {
			session.getTransactionalEditingDomain().getCommandStack()
			.execute(new RecordingCommand(session.getTransactionalEditingDomain()) {
				@Override
				protected void doExecute() {
					UpdateTraceabilityOnPublicationOutcome.this.resetPublication(traceability);
				}
			});
		});
	}

	protected void applyPublication(Traceability traceability) {
		// Precondition: a pending publication must exist, otherwise an IllegalStateException
		// aborts the command.
		Optional.ofNullable(traceability.getPendingPublication()).orElseThrow(IllegalStateException::new);

		// Update the master TraceabilitySnapshot held by each ArtifactRepository from the pending one
		Set<ArtifactRepository> repos;
		repos = new HashSet<>(traceability.getRepositories()); // create a copy since operations run, change the content of the collection
		// Each pending snapshot becomes the only snapshot of its containing repository. Example:
		// repositories A, B and C with pending snapshots in A and B end with A and B holding just
		// those snapshots, while C is emptied by the next loop.
		for (TraceabilitySnapshot snapshot : traceability.getPendingPublication().getTraceabilitySnapshots()) {
			ArtifactRepository repo = (ArtifactRepository) snapshot.eContainer();
			repo.getSnapshots().clear();
			repo.getSnapshots().add(snapshot);
			repos.remove(repo);
		}

		// Empty the snapshots of the remaining repositories
		for (ArtifactRepository repo : repos) {
			repo.getSnapshots().clear();
		}

		// Switch synchronization points
		traceability.setLatestSynchronizationPoint(traceability.getPendingPublication());
	}

	protected void resetPublication(Traceability traceability) {
		// Same precondition as in applyPublication.
		Optional.ofNullable(traceability.getPendingPublication()).orElseThrow(IllegalStateException::new);


		// Clear all pending snapshots
		for (TraceabilitySnapshot snapshot : traceability.getPendingPublication().getTraceabilitySnapshots()) {
			ArtifactRepository repo = (ArtifactRepository) snapshot.eContainer();
			// Only the pending snapshots are removed; any other snapshots the repository holds,
			// such as the current master, stay in place.
			repo.getSnapshots().remove(snapshot);
		}

		// Reset the pending publication point
		traceability.setPendingPublication(null);
	}

}
