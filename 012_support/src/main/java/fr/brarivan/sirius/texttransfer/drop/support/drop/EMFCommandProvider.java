package fr.brarivan.sirius.texttransfer.drop.support.drop;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 *  Implementers provide support for TextTransfer drop either using 
 *  SWT API directly or via an EMF Command.
 */
public interface EMFCommandProvider extends ITextTransferDropSupport {
 
	/**
     * Gets an EMF command for the provided event if any.
     * 
     * @param event to process
     * @return an optional {@link Command}
     */
    Optional<Command> getCommand(DropTargetEvent event);
}
