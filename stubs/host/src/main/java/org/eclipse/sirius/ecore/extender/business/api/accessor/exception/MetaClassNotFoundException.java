/*
 * Stand-in for Sirius' MetaClassNotFoundException (Sirius is not served by any registry).
 */
package org.eclipse.sirius.ecore.extender.business.api.accessor.exception;

public class MetaClassNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public MetaClassNotFoundException(String message) {
		super(message);
	}
}
