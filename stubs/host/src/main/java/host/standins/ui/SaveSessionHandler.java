/*
 * Part of the host stand-ins (not Sirius code): the host's "Save Session" entry, on a session file's
 * (*.aird) context menu in Project Explorer and on a session in the stand-in model explorer. Saves the
 * open session of the selection, its semantic resources included; a session file with no open session
 * is left alone.
 */
package host.standins.ui;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.ui.statushandlers.StatusManager;

public class SaveSessionHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		for (Object element : OpenSessionHandler.selectedElements(event)) {
			IFile file = Adapters.adapt(element, IFile.class);
			String id = file == null ? null
					: URI.createPlatformResourceURI(file.getFullPath().toString(), true).toString();
			for (Session session : SessionManager.INSTANCE.getSessions()) {
				if (session == element || session.getID().equals(id)) {
					try {
						session.save(new NullProgressMonitor());
					} catch (IllegalStateException e) {
						StatusManager.getManager().handle(new Status(IStatus.ERROR, OpenSessionHandler.PLUGIN_ID,
								e.getMessage(), e.getCause()), StatusManager.SHOW | StatusManager.LOG);
					}
				}
			}
		}
		return null;
	}
}
