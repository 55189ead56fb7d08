/*
 * Enables text drops in Sirius parts and dispatches them. Diagram editors get a GEF text-transfer
 * listener. Common navigators get TextTransfer added to their existing SWT DropTarget, together
 * with one TextTransferDropTargetAdapter. At drop time the running plug-in's registered supports
 * are consulted, either executing directly through execute or contributing to a single compound
 * EMF command.
 */
package fr.brarivan.sirius.texttransfer.drop.support.drop;

import fr.brarivan.sirius.texttransfer.drop.support.SiriusTextTransferDropSupportPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.sirius.diagram.ui.tools.api.editor.DDiagramEditor;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * Drop utility methods.
 */
public final class DropUtils {

	/**
	 * Utility constructor.
	 */
	private DropUtils() {
		// nothing to do
	}
	
	public static boolean isTextTransferSupportedType(DropTarget dropTarget) {
	    return Arrays.stream(dropTarget.getTransfer()).anyMatch(t -> isTextTransferSupportedType(t));
	}

	public static boolean isTextTransferSupportedType(Transfer transfer) {
		// A transfer qualifies when any of its type ids is also a type that TextTransfer supports.
		return Arrays.stream(transfer.getSupportedTypes()).anyMatch(TextTransfer.getInstance()::isSupportedType);
	}

	public static void addTransferDropTargetListener(DDiagramEditor diagramEditor) {
		SiriusDiagramTextTransferDropTargetListener transferDropTargetListener = new SiriusDiagramTextTransferDropTargetListener(
				((DiagramEditor) diagramEditor).getDiagramGraphicalViewer(), TextTransfer.getInstance());
		((DiagramEditor) diagramEditor).getDiagramGraphicalViewer().addDropTargetListener(transferDropTargetListener);
	}

	/**
	 * Builds an array one slot longer and keeps the existing order, so two transfers become three
	 * with TextTransfer last.
	 */
	public static void addTextTransferType(DropTarget dropTarget) {
		Transfer[] current = dropTarget.getTransfer();
		final int currentLength = current.length;
		Transfer[] newTransfer = new Transfer[currentLength + 1];
		System.arraycopy(current, 0, newTransfer, 0, currentLength);
		newTransfer[currentLength] = TextTransfer.getInstance();
		dropTarget.setTransfer(newTransfer);
	}

	/**
	 * Nothing happens unless the navigator control already has a DropTarget stored under
	 * DND.DROP_TARGET_KEY. Both checks prevent adding the transfer or the adapter twice when this
	 * is called again for the same navigator.
	 */
	public static void addTextTransferType(CommonNavigator commonNavigator) {
	    CommonViewer commonViewer = commonNavigator.getCommonViewer();
		Control control = commonViewer.getControl();
		Object data = control.getData(DND.DROP_TARGET_KEY);
		if (data instanceof DropTarget) {
			DropTarget target = (DropTarget) data;
			if (!isTextTransferSupportedType(target)) {
				addTextTransferType(target);
			}
			DropTargetListener[] listeners = target.getDropListeners();
			if (!Arrays.stream(listeners).anyMatch(TextTransferDropTargetAdapter.class::isInstance)) {
				target.addDropListener(new TextTransferDropTargetAdapter());
			}
		}
	}

	/**
	 * Every support whose canHandle returns true runs, in registration order. canHandle is
	 * evaluated in both the anyMatch and the filter, so a matching support is asked twice.
	 */
	public static void executeDrop(DropTargetEvent event) {
		List<ITextTransferDropSupport> textTransferDropSupportExtensions = SiriusTextTransferDropSupportPlugin
				.getPlugin().getTextTransferDropSupportExtensions();

		if (textTransferDropSupportExtensions.stream().anyMatch(e -> e.canHandle(event))) {
			textTransferDropSupportExtensions.stream().filter(e -> e.canHandle(event))
					.forEach(e -> e.execute(event));
		}
	}
	
	/**
	 * The result is always a CompoundCommand, which may be empty. Only supports that handle the
	 * event and are EMFCommandProviders contribute, in registration order, and empty optionals add
	 * nothing.
	 */
	public static Command getEMFCommand(DropTargetEvent event) {
		CompoundCommand result = new CompoundCommand();
		SiriusTextTransferDropSupportPlugin
			.getPlugin()
			.getTextTransferDropSupportExtensions()
			.stream()
			.filter(e -> e.canHandle(event) && e instanceof EMFCommandProvider) 
			.forEach(e -> ((EMFCommandProvider) e).getCommand(event).ifPresent(c -> result.append(c)));
		return result;
	}

}
