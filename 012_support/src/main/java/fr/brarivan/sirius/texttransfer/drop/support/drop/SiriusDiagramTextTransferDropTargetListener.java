/*
 * GEF drop listener for Sirius diagram viewers. It turns a text drop into a "drop"
 * ChangeBoundsRequest placed at the cursor. For the edit part under the cursor it produces a GMF
 * command that wraps the EMF commands collected from the registered drop supports. That edit
 * part's semantic element is stored as the event widget's data, which is where
 * AbstractTextTransferDropSupport looks for the drop target.
 */
package fr.brarivan.sirius.texttransfer.drop.support.drop;

import fr.brarivan.sirius.texttransfer.drop.support.Messages;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.sirius.diagram.ui.tools.api.command.GMFCommandWrapper;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

public class SiriusDiagramTextTransferDropTargetListener extends AbstractTransferDropTargetListener {

    public SiriusDiagramTextTransferDropTargetListener(EditPartViewer viewer, Transfer xfer) {
        super(viewer, xfer);
    }

    @Override
    protected void updateTargetRequest() {
        // The cast relies on createTargetRequest always building a ChangeBoundsRequest.
        Request request = getTargetRequest();
        ((ChangeBoundsRequest) request).setLocation(getDropLocation());
    }

    @Override
    protected Request createTargetRequest() {
        DropTargetEvent event = getCurrentEvent();
        // Picks the first offered data type that TextTransfer supports and forces a copy
        // operation; if none matches, the event is left as it was.
        for (int i = 0; i < event.dataTypes.length; i++) {
            if (TextTransfer.getInstance().isSupportedType(event.dataTypes[i])) {
                event.currentDataType = event.dataTypes[i];
                event.detail = DND.DROP_COPY;
                break;
            }
        }

        ChangeBoundsRequest cbr = new ChangeBoundsRequest("drop");
        // No edit parts are being moved, so the request carries only the drop location.
        cbr.setEditParts(Collections.emptyList());
        return cbr;
    }


    @Override
    protected Command getCommand() {
        // Storing the semantic element on the widget lets the drop supports resolve the target
        // from event.widget.getData().
        EObject eObj = ((IGraphicalEditPart)getTargetEditPart()).resolveSemanticElement();
        if (eObj != null) {
            getCurrentEvent().widget.setData(eObj);
        }
        // The compound EMF command runs in the target edit part's editing domain, and its label is
        // replaced by the externalized drop command name.
        return new ICommandProxy(new GMFCommandWrapper(((IGraphicalEditPart)getTargetEditPart()).getEditingDomain(), DropUtils.getEMFCommand(getCurrentEvent()))) {
                @Override
                public String getLabel() {
                    return Messages.DiagramTransferDropTargetListener_DropCmdName;
                }
            };
    }

}
