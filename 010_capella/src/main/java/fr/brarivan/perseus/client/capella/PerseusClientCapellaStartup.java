package fr.brarivan.perseus.client.capella;

import org.eclipse.ui.IStartup;

/**
 * Nothing else loads a class of this plug-in before a session opens: this early startup activates
 * it, so that its activator adds the TraceabilitySessionListener. The workbench calls earlyStartup
 * once after startup, outside the UI thread.
 */
public class PerseusClientCapellaStartup implements IStartup {

	@Override
	public void earlyStartup() {
	}

}
