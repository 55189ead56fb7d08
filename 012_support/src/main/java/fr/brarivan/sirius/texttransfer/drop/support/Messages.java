package fr.brarivan.sirius.texttransfer.drop.support;

import org.eclipse.sirius.ext.base.I18N;

/**
 * Convenient class for externalized strings.
 */
public class Messages {

	/**
	 * Error message used when an extension of the drop support extension point can't be read.
	 */
	@I18N.TranslatableMessage
	public static String DropUtils_ErrorReadingExtensionPoint;
	
	/**
	 * Drop command name.
	 */
	@I18N.TranslatableMessage
	public static String DiagramTransferDropTargetListener_DropCmdName;
	
	static {
		// Fills the annotated static fields from the plugin's externalized strings when this class
		// is first loaded.
		I18N.initializeMessages(Messages.class, SiriusTextTransferDropSupportPlugin.INSTANCE);
	}

	private Messages() {
	}

}
