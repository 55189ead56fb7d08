package fr.brarivan.dsl.traceability.clipboard.extension;

import java.util.Optional;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;

/**
 * Instances of this interface will be able to <em>paste</em> some traceability link to a selected
 * Sirius representation or diagram element.
 * 
 *
 */
public interface TextClipboardPaster {

	/**
	 * Returns the name of the command corresponding to this paster implementation.
	 * 
	 * @return The name of the command corresponding to this paster implementation.
	 */
	String getCommandName();

	/**
	 * Returns <code>true</code> if this paster is able to apply to the given element and text
	 * <code>content</code>.
	 * 
	 * @param target
	 *            A Sirius element (or Semantic Decorator) that the content may trace.
	 * @param content
	 *            Text content that is supposed to reference an element that can be linked to the
	 *            <code>target</code>.
	 * @return <code>true</code> if this paster is able to apply to the given element and text
	 *         <code>content</code>.
	 */
	boolean canApply(EObject target, String content);

	/**
	 * Builds the traceability link to apply to the target.
	 * 
	 * @param target
	 *            A Sirius element (or Semantic Decorator) that the content may trace.
	 * @param content
	 *            Text content that is supposed to reference an element that can be linked to the
	 *            <code>target</code>.
	 * @param shell
	 *            Users can let the paster execution report errors or ask questions to the user.
	 * @param monitor
	 *            Monitor for tracking the progression of the pasting.
	 * @return The command that allows <em>paste traceability link</em>, corresponding to the
	 *         <code>content</code> to insert.
	 */
	Optional<Command> getPasteCommand(EObject target, String content, Shell shell,
			IProgressMonitor monitor);

}
