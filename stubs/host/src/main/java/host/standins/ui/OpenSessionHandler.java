/*
 * Part of the host stand-ins (not Sirius code): the host's "Open Session" entry on a session file's
 * (*.aird) context menu in Project Explorer. Opens the session through the stand-in SessionManager
 * and shows the stand-in model explorer.
 */
package host.standins.ui;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.statushandlers.StatusManager;

public class OpenSessionHandler extends AbstractHandler {

	static final String PLUGIN_ID = "host.standins"; //$NON-NLS-1$

	/** The elements of the current selection when it is a structured one. */
	static List<?> selectedElements(ExecutionEvent event) {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		return selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).toList() : List.of();
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		for (Object element : selectedElements(event)) {
			IFile file = Adapters.adapt(element, IFile.class);
			if (file == null) {
				continue;
			}
			URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
			try {
				// runs in the UI thread (session listeners may open dialogs)
				new ProgressMonitorDialog(HandlerUtil.getActiveShell(event)).run(false, false,
						monitor -> SessionManager.INSTANCE.getSession(uri, monitor));
			} catch (InvocationTargetException | InterruptedException e) {
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				StatusManager.getManager().handle(new Status(IStatus.ERROR, PLUGIN_ID,
						"Could not open the session " + file.getFullPath(), cause), //$NON-NLS-1$
						StatusManager.SHOW | StatusManager.LOG);
				return null;
			}
		}
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		if (window != null && window.getActivePage() != null) {
			try {
				window.getActivePage().showView(ModelExplorerView.ID);
			} catch (PartInitException e) {
				StatusManager.getManager().handle(e.getStatus(), StatusManager.LOG);
			}
		}
		return null;
	}
}
