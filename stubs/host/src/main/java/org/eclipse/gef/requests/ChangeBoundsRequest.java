/*
 * Stand-in for GEF's ChangeBoundsRequest (GEF is not served by any registry): a request carrying
 * edit parts and a location (an SWT point here; there is no draw2d).
 */
package org.eclipse.gef.requests;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Point;

public class ChangeBoundsRequest extends Request {

	private List<?> editParts;

	private Point location;

	public ChangeBoundsRequest(Object type) {
		super(type);
	}

	public void setEditParts(List<?> editParts) {
		this.editParts = editParts;
	}

	public List<?> getEditParts() {
		return editParts;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public Point getLocation() {
		return location;
	}
}
