/*
 * Stand-in for EMF Transaction's RollbackException (not the real library): thrown by a pre-commit
 * listener to undo the command being committed.
 */
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class RollbackException extends CoreException {

	private static final long serialVersionUID = 1L;

	public RollbackException(IStatus status) {
		super(status);
	}
}
