/*
 * Stand-in for GEF's EditPartViewer (GEF is not served by any registry): the viewer of a diagram
 * editor, taking drop listeners. No diagram editor runs with these stand-ins.
 */
package org.eclipse.gef;

import org.eclipse.jface.util.TransferDropTargetListener;

public interface EditPartViewer {

	void addDropTargetListener(TransferDropTargetListener listener);
}
