/*
 * Before each transaction on a Sirius session's editing domain commits, watches for a semantic
 * resource with the "traceability" file extension being added to the analysis. When no selected
 * view uses the traceability viewpoint yet, it contributes a command that selects one. That
 * command reuses an owned view of the viewpoint if there is one; otherwise it creates a view from
 * the registered viewpoint over the Traceability roots of every traceability resource. The session
 * is fixed at construction, and TraceabilitySessionListener creates and attaches one instance per
 * session.
 */
package fr.brarivan.perseus.client.capella.traceability;

import fr.brarivan.dsl.traceability.Traceability;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.sirius.business.api.componentization.ViewpointRegistry;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.sirius.viewpoint.ViewpointPackage;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

/**
 * A {@link ResourceSetListener} that enables the Capella traceability "vp", and opens a "view" over the loaded resource.
 */
public class TraceabilityResourceChangeListener implements ResourceSetListener {
	private static final String CAPELLA_TRACEABILITY_VP_NAME = "fr.brarivan.dsl.traceability.capella.vp";

	private final Session session;

	/**
	 * Only changes to the DAnalysis semantic resources feature reach this listener, which is how
	 * the addition of a resource is detected.
	 */
	private final NotificationFilter filter = NotificationFilter
			.createFeatureFilter(ViewpointPackage.eINSTANCE.getDAnalysis_SemanticResources());

	public TraceabilityResourceChangeListener(Session session) {
		this.session = session;
	}

	@Override
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		// Takes the first notification whose new value describes a traceability resource: one for
		// "model.traceability" matches, one for "model.capella" does not. If none matches, the
		// Optional is empty and no command is returned.
		Optional<ResourceDescriptor> resourceDescriptor = event.getNotifications().stream()
				.filter(filter::matches)
				.filter(notif -> notif.getNewValue() instanceof ResourceDescriptor)
				.map(notif -> (ResourceDescriptor) notif.getNewValue())
				.filter(this::isTraceabilityResource)
				.findFirst();

		// Checked before the command is built, so a session that already shows the traceability
		// viewpoint gets no extra command.
		if (this.session.getSelectedViews().stream()
				.noneMatch(v -> v.getViewpoint() != null
						&& CAPELLA_TRACEABILITY_VP_NAME.equals(v.getViewpoint().getName()))) {
			// A command returned from a precommit listener runs inside the same transaction before
			// it commits, so the view change is recorded together with the resource addition.
			return resourceDescriptor.map(rd -> new RecordingCommand(event.getEditingDomain()) {

				@Override
				protected void doExecute() {
					// Owned views are searched twice, first to test and then to fetch, so the
					// get() below always finds a view.
					if (session.getOwnedViews().stream().anyMatch(v -> v.getViewpoint() != null
							&& CAPELLA_TRACEABILITY_VP_NAME.equals(v.getViewpoint().getName()))) {
						DView view = session.getOwnedViews().stream()
								.filter(v -> v.getViewpoint() != null
										&& CAPELLA_TRACEABILITY_VP_NAME.equals(v.getViewpoint().getName()))
								.findFirst().get();
						session.addSelectedView(view, new NullProgressMonitor());
					} else {
						Viewpoint viewpoint = ViewpointRegistry.getInstance().getViewpoint(URI
								.createURI("viewpoint://plugin/fr.brarivan.dsl.traceability.capella.design/fr.brarivan.dsl.traceability.capella.vp"));

						// Inside this anonymous command, this::isTraceabilityResource resolves to
						// its own Resource overload below, not the outer ResourceDescriptor one.
						// Only top-level contents that are Traceability instances become roots.
						final List<EObject> traceabilityRoots = session.getSemanticResources().stream()
								.filter(this::isTraceabilityResource)
								.flatMap(res -> res.getContents().stream().filter(Traceability.class::isInstance))
								.collect(Collectors.toList());
						session.createView(viewpoint, traceabilityRoots, new NullProgressMonitor());
					}

				}

				private boolean isTraceabilityResource(Resource res) {
					if (res.getURI() != null && "traceability".equals(res.getURI().fileExtension())) {
						return true;
					}
					return false;
				}
			}).orElse(null);
		}

		// Returning null contributes no command to the transaction.
		return null;
	}

	private boolean isTraceabilityResource(ResourceDescriptor desc) {
		if (desc.getResourceURI() != null && "traceability".equals(desc.getResourceURI().fileExtension())) {
			return true;
		}
		return false;
	}

	/**
	 * Left empty because isPrecommitOnly returns true, so this listener gets no post-commit
	 * events.
	 */
	@Override
	public void resourceSetChanged(ResourceSetChangeEvent event) {
	}

	@Override
	public boolean isPrecommitOnly() {
		return true;
	}

	@Override
	public boolean isPostcommitOnly() {
		return false;
	}

	/**
	 * Aggregate mode delivers the whole transaction's notifications in one call, so at most one
	 * command is contributed per transaction.
	 */
	@Override
	public boolean isAggregatePrecommitListener() {
		return true;
	}

	@Override
	public NotificationFilter getFilter() {
		return filter;
	}

}
