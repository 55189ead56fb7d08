package fr.brarivan.sirius.texttransfer.drop.support.listeners;

import fr.brarivan.sirius.texttransfer.drop.support.drop.DropUtils;

import org.eclipse.sirius.diagram.ui.tools.api.editor.DDiagramEditor;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * Part listener that adds the text transfer drop support to diagram editors and navigators as
 * they open.
 */
public class DropPartListener implements IPartListener2 {

	@Override
	public void partOpened(IWorkbenchPartReference partRef) {
		// Called on the UI thread, after the part control and its drop target are created.
		IWorkbenchPart part = partRef.getPart(false);
		if (part instanceof DDiagramEditor) {
			DropUtils.addTransferDropTargetListener((DDiagramEditor) part);
		} else if (part instanceof CommonNavigator) {
			DropUtils.addTextTransferType((CommonNavigator) part);
		}
	}

}
