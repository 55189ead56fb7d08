/*
 * Stand-in for GMF's ICommandProxy (GMF is not served by any registry): a GEF command running an
 * undoable operation.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.gef.commands.Command;

public class ICommandProxy extends Command {

	private final IUndoableOperation operation;

	public ICommandProxy(IUndoableOperation operation) {
		this.operation = operation;
	}

	@Override
	public String getLabel() {
		return operation.getLabel();
	}

	@Override
	public boolean canExecute() {
		return operation.canExecute();
	}

	@Override
	public void execute() {
		try {
			operation.execute(null, null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}
}
