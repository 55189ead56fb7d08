package fr.brarivan.dsl.traceability.clipboard.action;

import fr.brarivan.dsl.traceability.clipboard.util.SiriusDiagrams;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionDelegate;

/**
 * Base of the copy/paste actions run on a diagram selection, either as an action delegate or
 * through an {@link AbstractCopyPasteCommandHandler}.
 */
public abstract class AbstractCopyPasteAction implements IActionDelegate {

	/** The current selection, given by {@link #selectionChanged(IAction, ISelection)}. */
	private ISelection selection;

	/** The shell to open dialogs on, null for the active shell. */
	private Shell shell;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		this.selection = newSelection;
		if (action != null) {
			action.setEnabled(isEnabled());
		}
	}

	/**
	 * Sets the shell to open dialogs on.
	 *
	 * @param shell
	 *            the shell.
	 */
	public void setShell(Shell shell) {
		this.shell = shell;
	}

	/**
	 * @return the shell given to this action, or the active shell.
	 */
	protected Shell getShell() {
		return shell != null ? shell : Display.getDefault().getActiveShell();
	}

	/**
	 * @return the GMF views of the selected diagram edit parts, in selection order.
	 */
	protected List<? extends View> getCopyPasteSelection() {
		List<EditPart> editParts = new ArrayList<>();
		if (selection instanceof IStructuredSelection) {
			for (Object element : ((IStructuredSelection) selection).toList()) {
				if (element instanceof EditPart) {
					editParts.add((EditPart) element);
				}
			}
		}
		return SiriusDiagrams.toGmf(editParts);
	}

	/**
	 * @return the text of the system clipboard, or null when it holds no text.
	 */
	protected String getTextFromSystemClipboard() {
		Clipboard clipboard = new Clipboard(Display.getDefault());
		try {
			Object contents = clipboard.getContents(TextTransfer.getInstance());
			return contents instanceof String ? (String) contents : null;
		} finally {
			clipboard.dispose();
		}
	}

	/**
	 * @return true while a label is being edited in place: the focus is then in a text editor.
	 */
	protected boolean isInLabelEdition() {
		return Display.getDefault().getFocusControl() instanceof Text;
	}

	/**
	 * @return whether this action can run on the current selection.
	 */
	protected abstract boolean isEnabled();

}
