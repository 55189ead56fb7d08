/*
 * Stand-in for Sirius' SessionManager (Sirius is not served by any registry): keeps the open
 * sessions, opens one from its session file, and tells its SessionManagerListeners (added in code,
 * or contributed to extension point org.eclipse.sirius.sessionManagerListener, attribute class, read
 * lazily) when a session is added, opened, saved or removed.
 */
package org.eclipse.sirius.business.api.session;

import host.standins.sirius.SessionManagerImpl;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public interface SessionManager {

	SessionManager INSTANCE = new SessionManagerImpl();

	Collection<Session> getSessions();

	/** The open session holding this object's resource, or null. */
	Session getSession(EObject eObject);

	/** The open session of this session file, opened (and added) first if needed. */
	Session getSession(URI sessionResourceURI, IProgressMonitor monitor);

	void addSessionsListener(SessionManagerListener listener);

	void removeSessionsListener(SessionManagerListener listener);
}
