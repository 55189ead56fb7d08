/*
 * Stand-in for GMF's DiagramEditor (GMF is not served by any registry): the type of a diagram
 * editor and its viewer. No diagram editor runs with these stand-ins.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.ui.part.EditorPart;

public abstract class DiagramEditor extends EditorPart {

	public abstract EditPartViewer getDiagramGraphicalViewer();
}
