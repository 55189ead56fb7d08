/*
 * Part of the host stand-ins (not Capella code): the stand-in model explorer accepts text and
 * local-selection drops on the elements of open sessions, as a host's model explorer does, and
 * leaves them to the drop listeners that plug-ins add to its tree (without this, the navigator's
 * own drop adapter refuses every drop that no assistant validates).
 */
package host.standins.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

public class SessionDropAssistant extends CommonDropAdapterAssistant {

	@Override
	public boolean isSupportedType(TransferData transferType) {
		return super.isSupportedType(transferType) || TextTransfer.getInstance().isSupportedType(transferType);
	}

	@Override
	public IStatus validateDrop(Object target, int operation, TransferData transferType) {
		return Status.OK_STATUS;
	}

	@Override
	public IStatus handleDrop(CommonDropAdapter dropAdapter, DropTargetEvent event, Object target) {
		return Status.OK_STATUS;
	}
}
