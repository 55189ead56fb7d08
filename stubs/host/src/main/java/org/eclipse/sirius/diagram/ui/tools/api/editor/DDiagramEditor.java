/*
 * Stand-in for Sirius' DDiagramEditor (Sirius is not served by any registry): the type of a Sirius
 * diagram editor. No diagram editor runs with these stand-ins.
 */
package org.eclipse.sirius.diagram.ui.tools.api.editor;

import org.eclipse.ui.IEditorPart;

public interface DDiagramEditor extends IEditorPart {
}
