package fr.brarivan.dsl.traceability.initializer;

import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializerContext;

import java.util.List;
import java.util.Objects;

/**
 * Allows to execute the given initializers on the given context.
 */
public class TraceabilityModelInitializer implements Runnable {

	/**
	 * The {@link ITraceabilityInitializerContext} to initialize.
	 */
	private final ITraceabilityInitializerContext context;

	/**
	 * The {@link List} of {@link fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer} to execute.
	 */
	private final List<TraceabilityInitializerExtensionDescriptor> initializers;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The {@link ITraceabilityInitializerContext} to initialize.
	 * @param initializers
	 *            The {@link List} of {@link fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer} to
	 *            execute.
	 */
	public TraceabilityModelInitializer(final ITraceabilityInitializerContext context, final List<TraceabilityInitializerExtensionDescriptor> initializers) {
		this.context = Objects.requireNonNull(context);
		// The list is kept by reference. Changes the caller makes before run() alter what runs.
		this.initializers = Objects.requireNonNull(initializers);
	}

	/**
	 * Executes the {@link fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer} provided in
	 * {@link #initializers} attribute on the {@link ITraceabilityInitializerContext} stored in the {@link #context}
	 * attribute. This method can take a relatively big amount of time to run. You can decide to run this method in a
	 * background thread.
	 */
	@Override
	public void run() {
		// Runs in list order on the calling thread. An exception from one initializer stops the
		// rest.
		for (final TraceabilityInitializerExtensionDescriptor initializerDesc : initializers) {
			// Every initializer receives the same context instance.
			initializerDesc.getInitializer().accept(context);
		}
	}

}
