/*
 * Passes an initializer a traceability model, which may be absent, and a Sirius session.
 */
package fr.brarivan.dsl.traceability.initializer.api;

import fr.brarivan.dsl.traceability.Traceability;

import java.util.Optional;

import org.eclipse.sirius.business.api.session.Session;

/**
 * API to use data in {@link ITraceabilityInitializer#accept(ITraceabilityInitializerContext)}
 *
 */
public interface ITraceabilityInitializerContext {

	/**
	 * Callers must handle the empty case before using the model.
	 */
	Optional<Traceability> getTraceability();

	Session getSession();

}
