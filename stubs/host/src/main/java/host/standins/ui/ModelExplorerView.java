/*
 * Part of the host stand-ins (not Capella code): the host's model explorer, a plain CommonNavigator
 * whose content (navigator content extension host.standins.ui.sessionContent) is the open sessions,
 * their semantic resources and their elements.
 */
package host.standins.ui;

import org.eclipse.ui.navigator.CommonNavigator;

public class ModelExplorerView extends CommonNavigator {

	public static final String ID = "host.standins.modelExplorer"; //$NON-NLS-1$

	/** The input of the view: its children are the open sessions. */
	public static final class Root {
		@Override
		public String toString() {
			return "Sessions"; //$NON-NLS-1$
		}
	}

	@Override
	protected Object getInitialInput() {
		return new Root();
	}
}
