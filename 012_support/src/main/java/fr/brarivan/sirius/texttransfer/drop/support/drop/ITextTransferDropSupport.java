package fr.brarivan.sirius.texttransfer.drop.support.drop;

import org.eclipse.swt.dnd.DropTargetEvent;

/**
 *  Interface for implementations that support the TextTransfer drop.
 */
public interface ITextTransferDropSupport {

    /**
     * Indicates if the extension is able to handle the provided event.
     * 
     * @param event
     *            the DropTargetEvent
     * @return true if the extension can handle the event, false otherwise.
     */
    boolean canHandle(DropTargetEvent event);

    /**
     * Executes the extension.
     * 
     * @param event
     *            the DropTargetEvent
     */
    void execute(DropTargetEvent event);

}
