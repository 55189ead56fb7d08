/*
 * Stand-in for Sirius' FeatureNotFoundException (Sirius is not served by any registry).
 */
package org.eclipse.sirius.ecore.extender.business.api.accessor.exception;

public class FeatureNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public FeatureNotFoundException(String message) {
		super(message);
	}
}
