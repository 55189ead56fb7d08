/*
 * Stand-in for Sirius' SessionManagerListener (Sirius is not served by any registry): told by the
 * SessionManager when a session is added, removed or changes (notify: codes in
 * host.standins.sirius.SessionManagerImpl), and when a viewpoint is selected or deselected. Listeners are added in code
 * or contributed to extension point org.eclipse.sirius.sessionManagerListener (attribute class).
 */
package org.eclipse.sirius.business.api.session;

import org.eclipse.sirius.viewpoint.description.Viewpoint;

public interface SessionManagerListener {

	void notifyAddSession(Session newSession);

	void notifyRemoveSession(Session removedSession);

	void viewpointSelected(Viewpoint selectedSirius);

	void viewpointDeselected(Viewpoint deselectedSirius);

	void notify(Session updated, int notification);
}
