/*
 * Holds translatable message strings as static fields, which the Sirius I18N helper fills from the
 * plugin's resources when the class is first loaded; callers read the fields directly, and the
 * class cannot be instantiated.
 */
package fr.brarivan.dsl.traceability.sirius.util;

import fr.brarivan.dsl.traceability.sirius.TraceabilitySiriusPlugin;

import org.eclipse.sirius.ext.base.I18N;

public class Messages {

    @I18N.TranslatableMessage
    public static String TraceabilityUtil_DialogTitle;

    @I18N.TranslatableMessage
    public static String TraceabilityUtil_InvalidSelection;

    @I18N.TranslatableMessage
    public static String TraceabilityUtil_NoLinkAvailable;

    @I18N.TranslatableMessage
    public static String ResolvedDropTarget_OneArgNeeded;

    @I18N.TranslatableMessage
    public static String plugin_InitInterrupted;

    static {
        // initialize resource bundle
        I18N.initializeMessages(Messages.class, TraceabilitySiriusPlugin.INSTANCE);
    }

    private Messages() {
        // Prevents instantiation
    }
}
