/*
 * Stand-in for GEF's Request (GEF is not served by any registry): a typed request to an edit part.
 * Nothing here reads the type.
 */
package org.eclipse.gef;

public class Request {

	public Request(Object type) {
		// no edit part handles requests here
	}
}
