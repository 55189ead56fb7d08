package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.api.ITraceabilityStrategy;
import fr.brarivan.perseus.client.impl.SessionModelDataProvider;
import fr.brarivan.perseus.client.impl.SessionModelTranslationScope;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManagerListener;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

/**
 * Listens to session lifecycle events to keep track of one traceability strategy by session.
 *
 */
public class PerseusSessionManagerListener implements SessionManagerListener {

	/**
	 * Keyed by session ID, holding one strategy per session.
	 */
	private final Map<String, ITraceabilityStrategy> traceabilityStrategies;

	/**
	 * {@link SessionManagerListener} listening to session registration to initialize the traceability
	 * strategy.
	 */
	public PerseusSessionManagerListener() {
		traceabilityStrategies = new HashMap<String, ITraceabilityStrategy>();
	}

	/**
	 * Retrieve the traceability strategy for the given session.
	 * 
	 * @param session
	 *            a session
	 * @return the strategy if found, null otherwise
	 */
	public ITraceabilityStrategy getTraceabilityStrategy(Session session) {
		// Returns null for a session that was never added or has already been removed.
		return traceabilityStrategies.get(session.getID());
	}

	@Override
	public void notifyAddSession(Session newSession) {
		registerTraceabilityStrategy(newSession);
	}

	/**
	 * Replaces any strategy already stored for the same session ID, which discards that strategy's
	 * state.
	 */
	public void registerTraceabilityStrategy(Session newSession) {
		traceabilityStrategies.put(newSession.getID(), new SessionTraceabilityStrategy(newSession,
				new SessionModelDataProvider(newSession, new SessionModelTranslationScope(newSession))));
	}

	@Override
	public void notifyRemoveSession(Session removedSession) {
		// Dropped so a closed session's strategy is no longer returned.
		traceabilityStrategies.remove(removedSession.getID());
	}

	/**
	 * No operation.
	 */
	@Override
	public void notify(Session updated, int notification) {
	}

	/**
	 * No operation.
	 */
	@Override
	public void viewpointSelected(Viewpoint selectedSirius) {
	}

	/**
	 * No operation.
	 */
	@Override
	public void viewpointDeselected(Viewpoint deselectedSirius) {
	}

}
