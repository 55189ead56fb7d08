package fr.brarivan.dsl.traceability.initializer.api;

/**
 * Implement this interface to initialize your data.
 */
public interface ITraceabilityInitializer {

	/**
	 * Tells whether this initializer applies to the given context; applies always by default.
	 */
	default boolean test(ITraceabilityInitializerContext context) {
		return true;
	}

	/**
	 * Performs the initialization; getTraceability() may be empty, so check before use.
	 */
	void accept(ITraceabilityInitializerContext context);

}
