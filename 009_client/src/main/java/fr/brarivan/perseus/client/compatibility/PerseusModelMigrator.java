/*
 * Listens for Sirius sessions being added and converts Perseus model-URI annotations found in them
 * into a model URI stored on a traceability object. For a new session it locates the DAnalysis
 * holding Perseus data (the first referenced one for a shared CDO session) and collects the URIs
 * from the matching annotations' details. When there are several URIs it asks the user to choose.
 * It then registers the traceability strategy and runs migrateSession in a progress dialog on the
 * UI thread. The migration writes the chosen URI, deletes the old annotations in one recording
 * command and saves the session. The other listener callbacks do nothing.
 */
package fr.brarivan.perseus.client.compatibility;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.util.ModelURI;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.sirius.business.api.query.URIQuery;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.description.DAnnotationEntry;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Migrates potential old perseus models opened in Sirius.
 *
 */
public class PerseusModelMigrator implements SessionManagerListener {

	/**
	 * ID of the annotation to retrieve the Perseus model URI from a
	 * <code>DAnalysis</code>.
	 */
	private static final String ANN_PERSEUS_MODEL_URI = "http://www.brarivan.fr/perseus/model/URI"; //$NON-NLS-1$

	/**
	 * Only annotations whose source equals ANN_PERSEUS_MODEL_URI count; a session without a
	 * suitable DAnalysis yields an empty list and is left untouched.
	 */
	private void migrateIfNecessary(Session session) {
		// Look for the DAnalysis holding Perseus data
		List<DAnnotationEntry> perseusModelURIAnnotations = getDAnalysisForPerseusData(session)
				.map(dAnalysis -> dAnalysis.getEAnnotations().stream()
						.filter(ann -> ANN_PERSEUS_MODEL_URI.equals(ann.getSource())).collect(Collectors.toList()))
				.orElse(Collections.emptyList());

		if (!perseusModelURIAnnotations.isEmpty()) {
			// There are EAnnotation with the specified id
			PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", //$NON-NLS-1$
					String.format(Messages.Migrate_Perseus_Model, session.getID())));

			ModelURI perseusModelUri;
			try {
				// If choosing the URI is cancelled, the migration is logged as cancelled and
				// skipped before anything is registered or changed.
				perseusModelUri = getPerseusModelUri(session, perseusModelURIAnnotations);
			} catch (OperationCanceledException e) {
				PerseusClientPlugin.getPlugin().getLog()
						.log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", String //$NON-NLS-1$
								.format(Messages.Migrate_Perseus_Model_Canceled, session.getID())));
				return;
			}

			// Done synchronously, before the migration is queued, so it happens before the
			// progress dialog runs.
			PerseusClientPlugin.getPlugin().getSessionManagerListener().registerTraceabilityStrategy(session);

			// asyncExec returns at once, so notifyAddSession does not wait for the migration; the
			// dialog runs the work forked (true) and without a cancel button (false).
			PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
				try {
					new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, false,
							new IRunnableWithProgress() {
								@Override
								public void run(IProgressMonitor monitor) throws InterruptedException {
									migrateSession(session, perseusModelURIAnnotations, perseusModelUri, monitor);
								}
							});
				} catch (InterruptedException | InvocationTargetException e) {
					// InvocationTargetException wraps the real failure, so its cause is logged
					// when there is one; the error is then raised as OperationCanceledException on
					// the UI thread.
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.ERROR, "fr.brarivan.perseus.client", //$NON-NLS-1$
							String.format(Messages.Migrate_Perseus_Model, session.getID()), cause));
					throw new OperationCanceledException();
				}
			});
		}
	}

	/**
	 * Only the first DAnalysis root of the session resource is examined; with no such root the
	 * result is empty.
	 */
	private Optional<DAnalysis> getDAnalysisForPerseusData(Session session) {
		// For a shared session, the Perseus data is held by the first referenced DAnalysis
		List<DAnalysis> analysisRoots = session.getSessionResource().getContents().stream()
				.filter(DAnalysis.class::isInstance).map(DAnalysis.class::cast).collect(Collectors.toList());

		final Optional<DAnalysis> result;
		if (analysisRoots.size() > 0) {
			DAnalysis analysis = analysisRoots.get(0);
			if (isSharedSession(analysis)) {
				// isSharedSession is true only when a first referenced analysis exists, so get(0)
				// has an element here.
				result = Optional.of(analysis.getReferencedAnalysis().get(0));
			} else {
				result = Optional.of(analysis);
			}
		} else {
			result = Optional.empty();
		}
		return result;
	}

	/**
	 * True only when the first referenced analysis sits in a resource with a CDO URI; false when
	 * nothing is referenced.
	 */
	private boolean isSharedSession(DAnalysis analysis) {
		return analysis.getReferencedAnalysis().stream().findFirst()
				.map(referencedAnalysis -> new URIQuery(referencedAnalysis.eResource().getURI()).isCDOURI())
				.orElse(Boolean.FALSE);
	}

	/**
	 * Flattens the details of every matching annotation into one list through ModelURI::of; for
	 * example, annotations with one and two detail entries give three candidates.
	 */
	private ModelURI getPerseusModelUri(Session session, List<DAnnotationEntry> perseusModelURIAnnotations)
			throws OperationCanceledException {
		List<ModelURI> perseusModelUris = new ArrayList<>();
		for (DAnnotationEntry dAnnotationEntry : perseusModelURIAnnotations) {
			// Each annotation entry may contain several URIs
			perseusModelUris.addAll(dAnnotationEntry.getDetails().stream().map(ModelURI::of)
					.collect(Collectors.toList()));
		}

		ModelURI perseusModelUri;
		// With more than one candidate the user picks one; a null selection falls back to the
		// first entry.
		if (perseusModelUris.size() > 1) {
			// If there are several Perseus model URIs, let the user
			// select the one to use
			ModelURI selection = this.openChoosePerseusModelURIDialog(session, perseusModelUris);
			if (selection != null) {
				perseusModelUri = selection;
			} else {
				// Fall back to the first one
				perseusModelUri = perseusModelUris.get(0);
			}
		} else {
			// Single entry
			perseusModelUri = perseusModelUris.get(0);
		}
		return perseusModelUri;
	}

	/**
	 * The project name, found from the session resource's platform URI, goes into the dialog title
	 * and message.
	 */
	private ModelURI openChoosePerseusModelURIDialog(Session session, List<ModelURI> perseusModelUris) {
		URI modelURI = session.getSessionResource().getURI();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().findMember(modelURI.toPlatformString(true))
				.getProject();
		String projectName = project.getName();
		RunnableWithResult<ModelURI> runnable = new RunnableWithResult.Impl<ModelURI>() {
			@Override
			public void run() {
				SelectPerseusModelURIDialog dialog = new SelectPerseusModelURIDialog(
						Display.getDefault().getActiveShell(),
						String.format(Messages.Migrate_Perseus_Model_SelectTitle, projectName),
						String.format(Messages.Migrate_Perseus_Model_SelectMessage, projectName));
				dialog.setModelURIs(perseusModelUris);
				dialog.open();
				setResult(dialog.getSelection());
			}
		};
		// syncExec blocks until the dialog closes, and the RunnableWithResult carries the chosen
		// URI back to the calling thread.
		Display.getDefault().syncExec(runnable);
		return runnable.getResult();
	}

	/**
	 * Runs on the progress dialog's forked thread; a CoreException from creating traceability is
	 * rethrown unchecked, and run() then reports it as InvocationTargetException.
	 */
	private void migrateSession(Session session, List<DAnnotationEntry> perseusModelURIAnnotations,
			ModelURI perseusModelUri, IProgressMonitor monitor) {
		Traceability traceability;
		try {
			traceability = getOrCreateTraceability(session, monitor);
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}

		monitor.subTask(Messages.Migrate_Perseus_Model_MigrateSession);
		TransactionalEditingDomain ted = session.getTransactionalEditingDomain();
		// The URI write and the annotation deletions share one RecordingCommand on the session's
		// command stack, so they form a single change in the editing domain.
		ted.getCommandStack().execute(new RecordingCommand(ted) {
			@Override
			protected void doExecute() {
				traceability.setModelUri(perseusModelUri.toString());
				perseusModelURIAnnotations.forEach(annotation -> EcoreUtil.delete(annotation));
			}
		});
		// Saved after the command so the migrated state is persisted.
		session.save(monitor);
	}

	/**
	 * Reuses the Traceability found by the strategy the session adapts to, and creates one with
	 * the monitor only when none is found.
	 */
	private Traceability getOrCreateTraceability(Session session, IProgressMonitor monitor) throws CoreException {
		ITraceabilityStrategy traceabilityStrategy = Adapters.adapt(session, ITraceabilityStrategy.class);
		Optional<Traceability> optTraceability = traceabilityStrategy.findTraceability();
		if (!optTraceability.isPresent()) {
			monitor.subTask(Messages.Migrate_Perseus_Model_InitializeTraceability);
			optTraceability = Optional.of(traceabilityStrategy.createTraceability(monitor));
		}
		return optTraceability.get();
	}

	/**
	 * Each newly added session triggers the check; the remaining callbacks ignore their events.
	 */
	@Override
	public void notifyAddSession(Session newSession) {
		migrateIfNecessary(newSession);
	}

	@Override
	public void notifyRemoveSession(Session removedSession) {
	}

	@Override
	public void viewpointSelected(Viewpoint selectedSirius) {
	}

	@Override
	public void viewpointDeselected(Viewpoint deselectedSirius) {
	}

	@Override
	public void notify(Session updated, int notification) {
	}
}
