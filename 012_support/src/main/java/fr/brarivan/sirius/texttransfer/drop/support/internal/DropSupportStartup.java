/*
 * Implements the Eclipse workbench early-startup callback; its body performs no work.
 */
package fr.brarivan.sirius.texttransfer.drop.support.internal;

import org.eclipse.ui.IStartup;

public class DropSupportStartup implements IStartup {

	@Override
	public void earlyStartup() {
	}

}
