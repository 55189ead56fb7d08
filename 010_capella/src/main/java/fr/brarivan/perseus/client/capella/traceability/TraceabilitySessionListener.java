/*
 * Keeps one TraceabilityResourceChangeListener per Sirius session, keyed by session ID. Adding a
 * session creates a listener and attaches it to that session's transactional editing domain;
 * removing a session detaches the listener and forgets it. The other session-manager callbacks do
 * nothing.
 */
package fr.brarivan.perseus.client.capella.traceability;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public class TraceabilitySessionListener implements SessionManagerListener {

	/**
	 * Keyed by session ID so notifyRemoveSession can find the same listener that registerListener
	 * attached.
	 */
	private final Map<String, TraceabilityResourceChangeListener> listeners = new HashMap<>();

	/**
	 * Returns null for a session that was never registered or has already been removed.
	 */
	public TraceabilityResourceChangeListener getTraceabilityResourceSetListener(Session session) {
		return listeners.get(session.getID());
	}

	/**
	 * Creates and stores the listener, and attaches it to the session's editing domain.
	 */
	public void registerListener(Session session) {
		listeners.put(session.getID(), new TraceabilityResourceChangeListener(session));
		// Reads the listener back from the map, so the instance attached to the domain is the one
		// stored and later removed.
		session.getTransactionalEditingDomain().addResourceSetListener(listeners.get(session.getID()));
	}

	public void notifyAddSession(Session newSession) {
		registerListener(newSession);
	}

	public void notifyRemoveSession(Session removedSession) {
		TraceabilityResourceChangeListener removedListener = listeners.remove(removedSession.getID());
		removedSession.getTransactionalEditingDomain().removeResourceSetListener(removedListener);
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
