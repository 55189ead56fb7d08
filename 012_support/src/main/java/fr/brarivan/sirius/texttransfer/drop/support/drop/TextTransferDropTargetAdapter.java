package fr.brarivan.sirius.texttransfer.drop.support.drop;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;

/**
 * Drop listener added to navigator trees: dropped text is handed to the contributed
 * {@link ITextTransferDropSupport}s.
 */
public class TextTransferDropTargetAdapter extends DropTargetAdapter {

	@Override
	public void dragEnter(DropTargetEvent event) {
		// Picks the first offered type that TextTransfer supports; other drags are left as SWT set
		// them.
		for (int i = 0; i < event.dataTypes.length; i++) {
			if (TextTransfer.getInstance().isSupportedType(event.dataTypes[i])) {
				event.currentDataType = event.dataTypes[i];
				event.detail = DND.DROP_COPY;
				break;
			}
		}
	}

	@Override
	public void dragOver(DropTargetEvent event) {
		if (TextTransfer.getInstance().isSupportedType(event.currentDataType)) {
			event.detail = DND.DROP_COPY;
		}
	}

	@Override
	public void drop(DropTargetEvent event) {
		// event.data holds the dropped String and event.item the tree item under the cursor.
		if (TextTransfer.getInstance().isSupportedType(event.currentDataType) && event.data instanceof String) {
			DropUtils.executeDrop(event);
		}
	}

}
