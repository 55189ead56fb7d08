/*
 * Stand-in for Sirius' SessionStatus (Sirius is not served by any registry): SYNC when nothing is
 * left to save, DIRTY otherwise.
 */
package org.eclipse.sirius.business.api.session;

public enum SessionStatus {
	SYNC, DIRTY
}
