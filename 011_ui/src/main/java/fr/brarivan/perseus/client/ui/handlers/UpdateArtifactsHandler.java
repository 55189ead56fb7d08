/*
 * Refreshes traceability artifacts from the server and writes the answers back into the model.
 * execute gathers every IArtifact among the selected elements and their contained descendants, but
 * only when the selection maps to a session whose model has a Perseus model URI. updateArtifacts
 * drops artifacts without a URL and runs a refresh mutation for the rest under a progress dialog.
 * It then hands the returned descriptors to updateLocalModel, which copies id, title and source
 * URL onto matching artifacts in one recorded command. Artifacts that lack a URL or are absent
 * from the answer are logged and reported in one error dialog.
 */
package fr.brarivan.perseus.client.ui.handlers;

import fr.brarivan.dsl.traceability.IArtifact;
import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.dsl.traceability.sirius.util.TraceabilityUtil;
import fr.brarivan.perseus.client.api.IPerseusConfigSupport;
import fr.brarivan.perseus.client.api.ISessionSupport;
import fr.brarivan.perseus.client.api.PerseusAuthException;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;
import fr.brarivan.perseus.client.impl.runnables.MutationRefreshOslcArtifactsRunnable;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.runnables.RetryCredentialsRunnable;
import fr.brarivan.perseus.client.ui.util.AuthenticationUtil;
import fr.brarivan.perseus.client.ui.util.PerseusConfigSupport;
import fr.brarivan.perseus.client.util.ModelURI;
import fr.brarivan.perseus.client.util.PerseusEObjectUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class UpdateArtifactsHandler extends AbstractPerseusHandler {

	public UpdateArtifactsHandler() {
		super();
	}

	public UpdateArtifactsHandler(ISessionSupport sessionSupport) {
		super(sessionSupport);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		// The checked variant throws ExecutionException when the event carries no active shell,
		// before any work starts.
		Shell shell = HandlerUtil.getActiveShellChecked(event);

		this.findSession(selection).ifPresent(session -> {
			SessionModelTranslationScope scope = new SessionModelTranslationScope(session);
			SessionModelDataProvider dataProvider = new SessionModelDataProvider(session, scope);

			dataProvider.getPerseusModelURI().ifPresent(perseusModelURI -> {
				// A set, so an artifact reached twice, such as a selected artifact that also sits
				// inside another selected element, is refreshed once.
				Set<IArtifact> artifacts = new HashSet<>();
				for (Object selected : ((IStructuredSelection) selection).toList()) {
					PerseusEObjectUtil.getTargetEObject(selected).ifPresent(t -> {
						if (t instanceof IArtifact) {
							artifacts.add((IArtifact) t);
						}
						// eAllContents walks the whole containment tree below t, not just its
						// direct children.
						for (TreeIterator<EObject> iterator = t.eAllContents(); iterator.hasNext();) {
							EObject next = iterator.next();
							if (next instanceof IArtifact) {
								artifacts.add((IArtifact) next);
							}
						}
					});
				}

				updateArtifacts(session, perseusModelURI, artifacts, shell);
			});

		});

		return null;
	}

	private void updateArtifacts(Session session, ModelURI perseusModelURI, Set<IArtifact> artifacts,
			Shell shell) {
		// When there is nothing to refresh, no server call is made and no dialog is shown.
		if (artifacts.isEmpty()) {
			return;
		}

		List<IArtifact> validArtifacts = new ArrayList<>();
		List<IArtifact> invalidArtifacts = new ArrayList<>();
		for (IArtifact artifact : artifacts) {
			if (artifact.getUrl() == null) {
				invalidArtifacts.add(artifact);
			} else {
				validArtifacts.add(artifact);
			}
		}

		// When every artifact lacks a URL, the method returns here, before the report, so nothing
		// is shown.
		if (validArtifacts.isEmpty()) {
			return;
		}

		// find out about configuration
		Optional<String> optConfigurationUri = TraceabilityUtil.getTraceabilityStrategy(validArtifacts.get(0))
				.flatMap(ITraceabilityStrategy::findTraceability).map(Traceability::getConfiguration)
				.map(IArtifact::getUrl);

		IPerseusConfigSupport configSupport = new PerseusConfigSupport();
		// The mutation gets the server config derived from the model URI, every valid artifact
		// URL, the project id, and the configuration URI taken from the traceability of the first
		// valid artifact. That list is filled from a HashSet, so which artifact supplies the
		// configuration does not follow selection order.
		MutationRefreshOslcArtifactsRunnable refreshMutation = new MutationRefreshOslcArtifactsRunnable(
				configSupport.getConfigFromModelURI(perseusModelURI), validArtifacts.stream().map(a -> {
					return a.getUrl();
				}).collect(Collectors.toList()), perseusModelURI.getProjectId(), optConfigurationUri);

		RetryCredentialsRunnable runnable = new RetryCredentialsRunnable(refreshMutation, shell);

		try {
			// The dialog runs the wrapping runnable forked and cancellable and blocks until it
			// ends; the descriptors are read from refreshMutation afterwards, with null treated as
			// an empty list.
			new ProgressMonitorDialog(shell).run(true, true, runnable);

			List<GQLOslcArtifactDescriptor> artifactDescriptors = Optional.ofNullable(refreshMutation
					.getArtifactDescriptors()).orElseGet(Collections::emptyList);
			// update local model stuff
			updateLocalModel(session, validArtifacts, artifactDescriptors, shell);

			// An artifact is missing when no descriptor has the same URL: with valid URLs A and B
			// and a descriptor only for A, the list is [B]. An empty answer makes every valid
			// artifact missing.
			List<IArtifact> missingArtifacts = validArtifacts.stream().filter(artifact -> artifactDescriptors
					.stream().noneMatch(
							artifactDescriptor -> artifact.getUrl().equals(artifactDescriptor.getArtifactURL())))
					.collect(Collectors.toList());

			if (!invalidArtifacts.isEmpty() || !missingArtifacts.isEmpty()) {
				StringBuffer sb = new StringBuffer();

				if (!invalidArtifacts.isEmpty()) {
					sb.append("Some artifacts have no URL and cannot be refreshed:\n");
					invalidArtifacts.forEach(
							a -> sb.append("  artifact title: \"" + a.getTitle() + "\"\n"));
				}

				if (!missingArtifacts.isEmpty()) {
					sb.append("The server did not retrieve the following artifacts:\n");
					missingArtifacts.forEach(a -> sb.append("  " + a.getUrl() + "\n"));
				}

				String message = sb.toString();
				PerseusClientUIPlugin.getPlugin().logError(sb.toString());
				MessageDialog.openError(shell, "Synchronization incomplete", message);
			}
		} catch (InterruptedException ignore) {
			// cancelled by the user
		} catch (InvocationTargetException | RuntimeException e) {
			// Wrapped exceptions are unwrapped to their cause, and an exception without a cause is
			// used as is. A PerseusAuthException sends the user to the authentication page instead
			// of the plain error dialog.
			Throwable t = Optional.ofNullable(e.getCause()).orElse(e);

			PerseusClientUIPlugin.getPlugin().logError("Synchronization failed: " + t.getMessage(), t); //$NON-NLS-1$

			if (t instanceof PerseusAuthException) {
				AuthenticationUtil.takeUserToAuthenticationPage((PerseusAuthException) t,
						"Refresh of artifacts", shell);
			} else {
				MessageDialog.openError(shell, "Synchronization failed", t.getMessage());
			}
		}
	}

	private void updateLocalModel(Session session, Collection<IArtifact> artifacts,
			List<GQLOslcArtifactDescriptor> artifactDescriptors, Shell shell) {
		// Only artifacts with a URL arrive here, so every key is non-null; artifacts sharing a URL
		// land in one list and are all updated from the same descriptor.
		Map<String, List<IArtifact>> artifactsPerUrl = artifacts.stream()
				.collect(Collectors.groupingBy(IArtifact::getUrl));

		TransactionalEditingDomain ted = session.getTransactionalEditingDomain();
		// The edits run inside a RecordingCommand on the session's command stack, because the
		// transactional editing domain only allows model changes within a write transaction;
		// together they form one undoable step.
		ted.getCommandStack().execute(new RecordingCommand(ted) {

			@Override
			protected void doExecute() {
				for (GQLOslcArtifactDescriptor artifactDescriptor : artifactDescriptors) {
					List<IArtifact> matching = artifactsPerUrl.getOrDefault(artifactDescriptor.getArtifactURL(),
							Collections.emptyList());
					for (IArtifact artifact : matching) {
						artifact.setIdentifier(artifactDescriptor.getId());
						// Identifier and title are always overwritten, while the source URL
						// changes only when the descriptor carries one.
						artifactDescriptor.getSourceURL().ifPresent(url -> artifact.setSourceURL(url));
						artifact.setTitle(artifactDescriptor.getTitle());
					}
				}
			}
		});
	}

}
