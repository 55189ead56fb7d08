/*
 * Stand-in for GEF's Request (GEF is not served by any registry): a typed request to an edit part.
 */
package org.eclipse.gef;

public class Request {

	private final Object type;

	public Request(Object type) {
		this.type = type;
	}

	public Object getType() {
		return type;
	}
}
