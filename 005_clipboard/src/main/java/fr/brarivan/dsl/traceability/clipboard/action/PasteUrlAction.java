/*
 * Pastes the system clipboard text as a traceability link onto the selected diagram element. The
 * handler creates an action whose run method reads the clipboard and performs the paste inside a
 * progress dialog. The paste resolves the first selected view to its Sirius element and asks the
 * registry for the first paster that accepts that element and text. It then executes that paster's
 * command, through the editing domain when one is found.
 */
package fr.brarivan.dsl.traceability.clipboard.action;

import fr.brarivan.dsl.traceability.clipboard.Activator;
import fr.brarivan.dsl.traceability.clipboard.extension.TextClipboardPaster;
import fr.brarivan.dsl.traceability.clipboard.extension.TextClipboardPasterRegistry;
import fr.brarivan.dsl.traceability.clipboard.util.SiriusDiagrams;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.osgi.framework.Bundle;

/**
 * Action provided for the <strong>Paste Link</strong> command in contextual menu.
 *
 */
public class PasteUrlAction extends AbstractCopyPasteAction {

	/**
	 * Command handler for the command defined in plug-in <code>plugin.xml</code>.
	 *
	 */
	public static class Handler extends AbstractCopyPasteCommandHandler {
		@Override
		protected AbstractCopyPasteAction getAction() {
			return new PasteUrlAction();
		}
	}

	@Override
	public void run(final IAction action) {
		// The text is read once before the dialog opens, so the paste and any error message use
		// the same value.
		String content = getTextFromSystemClipboard();
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(getShell());
		try {
			// With fork set to false the operation runs in the UI thread, and the second flag
			// makes it cancelable.
			progressDialog.run(false, true, monitor -> {
				pasteLinkInSelection(content, monitor);
			});
		} catch (InterruptedException e) {
			// Ignore
		} catch (InvocationTargetException e) {
			// Failures thrown inside the operation arrive wrapped here and are only logged against
			// this bundle, together with the clipboard text.
			Bundle bundle = Platform.getBundle(Activator.PLUGIN_ID);
			ILog log = Platform.getLog(bundle);
			log.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, //
					String.format("Could not paste value '%s' as a link.", content), //$NON-NLS-1$
					e));
		}
	}

	/**
	 * Tries to apply the first paster command matching the given text content.
	 *
	 * @param content
	 *            The text content from the Clipboard, that supposedly represents a link.
	 * @param monitor
	 *            The progress monitor.
	 */
	protected void pasteLinkInSelection(String content, IProgressMonitor monitor) {
		// The budget is 100 units: 10 are reported once a target is found and 40 are handed to the
		// paster to build its command.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.beginTask("Pasting Traceability Link...", 100);
		monitor.worked(1);

		List<? extends View> selectedViews = getCopyPasteSelection();

		monitor.worked(1);

		// Null when nothing is selected, when the first view is not a Sirius element or when that
		// element has no semantic target; nothing is pasted then.
		DSemanticDecorator target = getSelectedElement(selectedViews);
		if (target != null) {
			progress.worked(10);

			// Only the first paster whose canApply accepts the target and text is used.
			Optional<? extends TextClipboardPaster> paster = TextClipboardPasterRegistry
					.findPaster(target, content);
			paster.ifPresent(p -> {
				Optional<Command> pasteCommand = p.getPasteCommand(target, content, getShell(),
						progress.split(40));
				// A command that is absent or cannot execute is dropped without any message.
				pasteCommand.filter(Command::canExecute).ifPresent(cmd -> {
					EditingDomain editingDomain = AdapterFactoryEditingDomain
							.getEditingDomainFor(target);
					// Executing on the domain's command stack makes the paste undoable; without a
					// domain the command runs directly and is not recorded.
					if (editingDomain != null) {
						editingDomain.getCommandStack().execute(cmd);
					} else {
						cmd.execute();
					}
				});
			});
		}
	}

	private static DSemanticDecorator getSelectedElement(List<? extends View> views) {
		// Only the first view counts; with views [a, b], b is ignored even when a yields no
		// element.
		return Optional.of(views).filter(v -> !v.isEmpty()).map(v -> {
			return SiriusDiagrams.getSiriusElement(v.get(0));
		}).filter(semanticDecorator -> {
			return semanticDecorator.getTarget() != null;
		}).orElse(null);
	}

	@Override
	protected boolean isEnabled() {
		return !isInLabelEdition();
	}

}
