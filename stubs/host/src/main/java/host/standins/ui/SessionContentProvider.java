/*
 * Part of the host stand-ins (not Capella code): content of the stand-in model explorer. The open
 * sessions, then each session's semantic resources, then their elements as the model's item
 * providers give them. Refreshes the viewer when sessions are added, removed or changed, and after
 * each command on a session's editing domain.
 */
package host.standins.ui;

import host.standins.emf.StandInPackages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public class SessionContentProvider implements ITreeContentProvider {

	/** The item providers of the registered models, with reflective ones for the others. */
	static final AdapterFactory ADAPTER_FACTORY = StandInPackages.newAdapterFactory();

	private final List<TransactionalEditingDomain> watchedDomains = new ArrayList<>();

	private StructuredViewer viewer;

	private volatile boolean refreshPending;

	private final SessionManagerListener sessionListener = new SessionManagerListener() {
		@Override
		public void notifyAddSession(Session newSession) {
			refresh();
		}

		@Override
		public void notifyRemoveSession(Session removedSession) {
			TransactionalEditingDomain domain = removedSession.getTransactionalEditingDomain();
			synchronized (watchedDomains) {
				if (domain != null && watchedDomains.remove(domain)) {
					domain.removeResourceSetListener(domainListener);
				}
			}
			refresh();
		}

		@Override
		public void viewpointSelected(Viewpoint selectedSirius) {
			refresh();
		}

		@Override
		public void viewpointDeselected(Viewpoint deselectedSirius) {
			refresh();
		}

		@Override
		public void notify(Session updated, int notification) {
			refresh();
		}
	};

	private final ResourceSetListener domainListener = new ResourceSetListener() {
		@Override
		public NotificationFilter getFilter() {
			return new NotificationFilter() {
				@Override
				public boolean matches(Notification notification) {
					return true;
				}
			};
		}

		@Override
		public Command transactionAboutToCommit(ResourceSetChangeEvent event) {
			return null;
		}

		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			refresh();
		}

		@Override
		public boolean isAggregatePrecommitListener() {
			return false;
		}

		@Override
		public boolean isPrecommitOnly() {
			return false;
		}

		@Override
		public boolean isPostcommitOnly() {
			return true;
		}
	};

	@Override
	public void inputChanged(Viewer newViewer, Object oldInput, Object newInput) {
		if (viewer == null && newViewer instanceof StructuredViewer) {
			SessionManager.INSTANCE.addSessionsListener(sessionListener);
		}
		viewer = newViewer instanceof StructuredViewer ? (StructuredViewer) newViewer : null;
	}

	@Override
	public void dispose() {
		SessionManager.INSTANCE.removeSessionsListener(sessionListener);
		synchronized (watchedDomains) {
			watchedDomains.forEach(domain -> domain.removeResourceSetListener(domainListener));
			watchedDomains.clear();
		}
		viewer = null;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ModelExplorerView.Root) {
			List<Session> sessions = new ArrayList<>(SessionManager.INSTANCE.getSessions());
			synchronized (watchedDomains) {
				for (Session session : sessions) {
					TransactionalEditingDomain domain = session.getTransactionalEditingDomain();
					if (domain != null && !watchedDomains.contains(domain)) {
						domain.addResourceSetListener(domainListener);
						watchedDomains.add(domain);
					}
				}
			}
			return sessions.toArray();
		}
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// Under a session only its semantic resources are listed. Sirius's own explorer content
		// also shows representation groupings, such as representations per category, which have no
		// node here.
		if (parentElement instanceof Session) {
			return ((Session) parentElement).getSemanticResources().toArray();
		}
		if (parentElement instanceof Resource) {
			return ((Resource) parentElement).getContents().toArray();
		}
		ITreeItemContentProvider provider = itemProvider(parentElement);
		return provider == null ? new Object[0] : provider.getChildren(parentElement).toArray();
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof EObject && ((EObject) element).eContainer() == null) {
			return ((EObject) element).eResource();
		}
		ITreeItemContentProvider provider = itemProvider(element);
		return provider == null ? null : provider.getParent(element);
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof Session || element instanceof Resource) {
			return getChildren(element).length > 0;
		}
		ITreeItemContentProvider provider = itemProvider(element);
		return provider != null && provider.hasChildren(element);
	}

	private static ITreeItemContentProvider itemProvider(Object element) {
		Object adapter = element instanceof EObject ? ADAPTER_FACTORY.adapt(element, ITreeItemContentProvider.class) : null;
		return adapter instanceof ITreeItemContentProvider ? (ITreeItemContentProvider) adapter : null;
	}

	/** Refreshes the whole viewer once, in the UI thread. */
	private void refresh() {
		StructuredViewer current = viewer;
		if (current == null || current.getControl().isDisposed() || refreshPending) {
			return;
		}
		refreshPending = true;
		current.getControl().getDisplay().asyncExec(() -> {
			refreshPending = false;
			if (!current.getControl().isDisposed()) {
				current.refresh();
			}
		});
	}
}
