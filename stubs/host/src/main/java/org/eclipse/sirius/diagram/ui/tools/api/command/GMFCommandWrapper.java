/*
 * Stand-in for Sirius' GMFCommandWrapper (Sirius is not served by any registry): an undoable
 * operation running an EMF command on the editing domain's command stack.
 */
package org.eclipse.sirius.diagram.ui.tools.api.command;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class GMFCommandWrapper extends AbstractOperation {

	private final TransactionalEditingDomain domain;

	private final Command command;

	public GMFCommandWrapper(TransactionalEditingDomain domain, Command command) {
		super(command.getLabel() == null ? "" : command.getLabel()); //$NON-NLS-1$
		this.domain = domain;
		this.command = command;
	}

	@Override
	public boolean canExecute() {
		return command.canExecute();
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		domain.getCommandStack().execute(command);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		domain.getCommandStack().undo();
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
		domain.getCommandStack().redo();
		return Status.OK_STATUS;
	}
}
