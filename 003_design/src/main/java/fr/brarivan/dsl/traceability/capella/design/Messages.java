/*
 * Holds the user-facing strings of the traceability design services as static fields. The static
 * block fills each annotated field from the plugin's resources when the class is first loaded, so
 * the fields are set before any read.
 */
package fr.brarivan.dsl.traceability.capella.design;

import org.eclipse.sirius.ext.base.I18N;
import org.eclipse.sirius.ext.base.I18N.TranslatableMessage;

public class Messages {

	@TranslatableMessage
	public static String tracabilityLinkService_InvalidSourceTargetPair;
	
	@TranslatableMessage
	public static String warning;
	
	@TranslatableMessage
	public static String tracabilityLinkCreator_AlreadyExist;
	
	@TranslatableMessage
	public static String traceabilityServices_DiagramLink;
	
	@TranslatableMessage
	public static String traceabilityServices_DefaultDiagramLink;
	
	@TranslatableMessage
	public static String traceabilityServices_DefaultArtifactType;

	static {
		// This runs once, at class load, and needs TraceabilityDesignPlugin.INSTANCE, which that
		// class creates statically.
		I18N.initializeMessages(Messages.class, TraceabilityDesignPlugin.INSTANCE);
	}

	private Messages() {
		// Prevents instantiation
	}

}
