/*
 * Stand-in for GEF's Command (GEF is not served by any registry): a labelled command a viewer runs.
 */
package org.eclipse.gef.commands;

public class Command {

	public String getLabel() {
		return null;
	}

	public boolean canExecute() {
		return true;
	}

	public void execute() {
		// nothing by default
	}
}
