/*
 * Stand-in for GEF's ChangeBoundsRequest (GEF is not served by any registry): a request carrying
 * edit parts and a location (an SWT point here; there is no draw2d). With no diagram viewer here
 * nothing reads them back, so they are not kept.
 */
package org.eclipse.gef.requests;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Point;

public class ChangeBoundsRequest extends Request {

	public ChangeBoundsRequest(Object type) {
		super(type);
	}

	public void setEditParts(List<?> editParts) {
		// not read here
	}

	public void setLocation(Point location) {
		// not read here
	}
}
