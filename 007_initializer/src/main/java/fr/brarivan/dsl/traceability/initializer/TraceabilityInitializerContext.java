package fr.brarivan.dsl.traceability.initializer;

import fr.brarivan.dsl.traceability.Traceability;
import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;

import java.util.Objects;
import java.util.Optional;

import org.eclipse.sirius.business.api.session.Session;

/**
 * Implementation of {@link ITraceabilityInitializerContext} used by the initializer entry point.
 * 
 */
public class TraceabilityInitializerContext implements ITraceabilityInitializerContext {

	/**
	 * The current session.
	 */
	private final Session session;

	/**
	 * The model to initialize.
	 */
	private Traceability traceability;

	/**
	 * Constructor.
	 * 
	 * @param session
	 *            The current session.
	 * @param traceability
	 *            The model to initialize.
	 */
	public TraceabilityInitializerContext(final Session session, final Traceability traceability) {
		// The session is mandatory. The traceability may be null here and set later, but only
		// once.
		this.session = Objects.requireNonNull(session);
		setTraceability(traceability);
	}

	/**
	 * Setter for the traceability attribute.
	 * 
	 * @param traceability
	 *            The model to initialize.
	 * @throws IllegalStateException
	 *             if the attribute has already been set.
	 * @throws IllegalArgumentException
	 *             if the given traceability does not belong to the session.
	 */
	public void setTraceability(final Traceability traceability) {
		// Set-once rule. A null value does not count as set, so another call is allowed after
		// null.
		if (this.traceability != null) {
			throw new IllegalStateException("The initializer already has a traceability, it cannot be changed.");
		}
		// Assigned before the session check, so a traceability rejected below still stays stored
		// and blocks later calls.
		this.traceability = traceability;
		// Rejected when the model belongs to no session or to a different one. Sessions are
		// compared by identity.
		if (traceability != null && Session.of(traceability).map(s -> s != this.session).orElse(Boolean.valueOf(true)).booleanValue()) {
			throw new IllegalArgumentException("The given traceability must belong to the given session.");
		}
	}

	@Override
	public Optional<Traceability> getTraceability() {
		return Optional.ofNullable(traceability);
	}

	@Override
	public Session getSession() {
		return session;
	}

}
