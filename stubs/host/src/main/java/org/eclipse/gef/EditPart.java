/*
 * Stand-in for GEF's EditPart (GEF is not served by any registry): the controller of a diagram
 * figure, giving its model. No diagram editor runs with these stand-ins.
 */
package org.eclipse.gef;

public interface EditPart {

	Object getModel();
}
