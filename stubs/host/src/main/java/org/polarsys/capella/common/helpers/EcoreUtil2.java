/*
 * Stand-in for Capella's EcoreUtil2 (Capella is not served by any registry).
 */
package org.polarsys.capella.common.helpers;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public final class EcoreUtil2 {

	private EcoreUtil2() {
	}

	/** The nearest container (the object itself excluded) that is an instance of the class, or null. */
	public static EObject getFirstContainer(EObject object, EClass eClass) {
		EObject container = object == null ? null : object.eContainer();
		while (container != null && !eClass.isInstance(container)) {
			container = container.eContainer();
		}
		return container;
	}
}
