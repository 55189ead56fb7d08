package fr.brarivan.dsl.traceability.clipboard.action;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Command handler running a fresh {@link AbstractCopyPasteAction} on the current selection.
 */
public abstract class AbstractCopyPasteCommandHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		AbstractCopyPasteAction action = getAction();
		action.setShell(HandlerUtil.getActiveShell(event));
		action.selectionChanged(null, HandlerUtil.getCurrentSelection(event));
		if (action.isEnabled()) {
			action.run(null);
		}
		return null;
	}

	/**
	 * @return the action to run.
	 */
	protected abstract AbstractCopyPasteAction getAction();

}
