/*
 * Holds three association flags fixed in the constructor: selection dialogs, creation dialogs and
 * multiple creation.
 */
package fr.brarivan.perseus.client.dto.oslc;

public class OslcAssociationOptions {

	private final boolean selectionDialogs;

	private final boolean creationDialogs;

	private final boolean multipleCreation;

	public OslcAssociationOptions(boolean selectionDialogs, boolean creationDialogs, boolean multipleCreation) {
		this.selectionDialogs = selectionDialogs;
		this.creationDialogs = creationDialogs;
		this.multipleCreation = multipleCreation;
	}
}
