/*
 * Part of the host stand-ins (not Sirius code): the implementation of the stand-in SessionManager.
 * Codes given to SessionManagerListener.notify(session, code): OPENED (1) after a session was
 * opened, SAVED (2) after it was saved.
 */
package host.standins.sirius;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.business.internal.session.danalysis.DAnalysisSessionImpl;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public class SessionManagerImpl implements SessionManager {

	/** notify(session, OPENED) after a session was opened. */
	public static final int OPENED = 1;

	/** notify(session, SAVED) after a session was saved. */
	public static final int SAVED = 2;

	private static final String LISTENER_EXTENSION_POINT = "org.eclipse.sirius.sessionManagerListener"; //$NON-NLS-1$

	private final List<Session> sessions = new CopyOnWriteArrayList<>();

	private final List<SessionManagerListener> listeners = new CopyOnWriteArrayList<>();

	private List<SessionManagerListener> contributed;

	@Override
	public Collection<Session> getSessions() {
		return Collections.unmodifiableList(new ArrayList<>(sessions));
	}

	@Override
	public Session getSession(EObject eObject) {
		Resource resource = eObject == null ? null : eObject.eResource();
		if (resource != null && resource.getResourceSet() != null) {
			for (Session session : sessions) {
				if (session.getTransactionalEditingDomain().getResourceSet() == resource.getResourceSet()) {
					return session;
				}
			}
		}
		return null;
	}

	@Override
	public synchronized Session getSession(URI sessionResourceURI, IProgressMonitor monitor) {
		for (Session session : sessions) {
			if (session.getID().equals(sessionResourceURI.toString())) {
				return session;
			}
		}
		Session session = new DAnalysisSessionImpl(sessionResourceURI);
		session.open(monitor);
		return session;
	}

	/** The SessionManager as this implementation. */
	public static SessionManagerImpl get() {
		return (SessionManagerImpl) SessionManager.INSTANCE;
	}

	/** Adds an (opened) session and tells the listeners. */
	public void add(Session session) {
		if (!sessions.contains(session)) {
			sessions.add(session);
			fire(listener -> listener.notifyAddSession(session));
		}
	}

	/** Removes a session and tells the listeners. */
	public void remove(Session session) {
		if (sessions.remove(session)) {
			fire(listener -> listener.notifyRemoveSession(session));
		}
	}

	@Override
	public void addSessionsListener(SessionManagerListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeSessionsListener(SessionManagerListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that a session changed (OPENED, SAVED). */
	public void notify(Session session, int notification) {
		fire(listener -> listener.notify(session, notification));
	}

	/** Tells the listeners that a viewpoint was selected. */
	public void notifyViewpointSelected(Viewpoint viewpoint) {
		fire(listener -> listener.viewpointSelected(viewpoint));
	}

	/** Tells the listeners added in code, then the contributed ones. */
	private void fire(Consumer<SessionManagerListener> event) {
		listeners.forEach(event);
		contributedListeners().forEach(event);
	}

	/** The listeners contributed to the extension point, created once, when first needed. */
	private synchronized List<SessionManagerListener> contributedListeners() {
		if (contributed == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry == null) {
				return Collections.emptyList(); // outside OSGi: read again later
			}
			contributed = new ArrayList<>();
			for (IConfigurationElement element : registry.getConfigurationElementsFor(LISTENER_EXTENSION_POINT)) {
				try {
					Object listener = element.createExecutableExtension("class"); //$NON-NLS-1$
					if (listener instanceof SessionManagerListener) {
						contributed.add((SessionManagerListener) listener);
					}
				} catch (CoreException e) {
					Platform.getLog(SessionManagerImpl.class).log(e.getStatus());
				}
			}
		}
		return contributed;
	}
}
