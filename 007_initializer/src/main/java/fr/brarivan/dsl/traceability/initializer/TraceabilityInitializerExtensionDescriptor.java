package fr.brarivan.dsl.traceability.initializer;

import fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer;

import java.util.Objects;

import org.eclipse.swt.graphics.Image;

/**
 * Description object for traceability initializers from the plugin extension point.
 */
public class TraceabilityInitializerExtensionDescriptor {

	/**
	 * The name of the traceability initializer.
	 */
	private final String initializerName;

	/**
	 * The description of the traceability initializer.
	 */
	private final String initializerDescription;

	/**
	 * The icon of the traceability initializer. Can be null.
	 */
	private final Image initializerIcon;

	/**
	 * The {@link ITraceabilityInitializer} provided in the extension point.
	 */
	private final ITraceabilityInitializer initializer;

	/**
	 * Constructor.
	 * 
	 * @param initializerName
	 *            The name of the
	 *            {@link fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer} contributed in the
	 *            extension point.
	 * @param initializerDescription
	 *            The description of the
	 *            {@link fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer} contributed in the
	 *            extension point.
	 * @param initializerIcon
	 *            The icon of the
	 *            {@link fr.brarivan.dsl.traceability.initializer.api.ITraceabilityInitializer} contributed in the
	 *            extension point.
	 * @param initializer
	 *            The {@link ITraceabilityInitializer} provided in the extension point.
	 */
	public TraceabilityInitializerExtensionDescriptor(final String initializerName, final String initializerDescription,
			final Image initializerIcon, final ITraceabilityInitializer initializer) {
		// Name, description and initializer are mandatory. A null throws NullPointerException
		// here, including an extension that omits those attributes.
		this.initializerName = Objects.requireNonNull(initializerName);
		this.initializerDescription = Objects.requireNonNull(initializerDescription);
		// The icon may be null. It comes from the plugin image registry, which owns it.
		this.initializerIcon = initializerIcon;
		// The same object serves as both the relevance test and the action run on the context.
		this.initializer = Objects.requireNonNull(initializer);
	}

	/**
	 * Getter for the name of the traceability initializer.
	 * 
	 * @return The name.
	 */
	public String getInitializerName() {
		return initializerName;
	}

	/**
	 * Getter for the description of the traceability initializer.
	 * 
	 * @return The description.
	 */
	public String getInitializerDescription() {
		return initializerDescription;
	}

	/**
	 * Getter for the icon of the traceability initializer.
	 * 
	 * @return The icon. Can be null.
	 */
	public Image getInitializerIcon() {
		// Shared registry image. Do not dispose it here.
		return initializerIcon;
	}

	/**
	 * Getter for the {@link ITraceabilityInitializer} provided in the extension point.
	 * 
	 * @return The initializer.
	 */
	public ITraceabilityInitializer getInitializer() {
		return initializer;
	}

}
