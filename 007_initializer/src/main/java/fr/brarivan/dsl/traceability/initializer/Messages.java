/*
 * Exposes translatable messages as static fields that the Sirius I18N helper fills on class load.
 */
package fr.brarivan.dsl.traceability.initializer;

import org.eclipse.sirius.ext.base.I18N;

/**
 * Provides access to externalized strings.
 * 
 */
public class Messages {

	@I18N.TranslatableMessage
    public static String TraceabilityInitializerPlugin_ExtensionError;

    @I18N.TranslatableMessage
    public static String TraceabilityInitializer_SelectionDialogMessage;

    static {
        // Runs once, before any message field is read.
        I18N.initializeMessages(Messages.class, TraceabilityInitializerPlugin.INSTANCE);
    }

}
