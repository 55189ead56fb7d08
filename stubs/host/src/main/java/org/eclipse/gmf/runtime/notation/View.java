/*
 * Stand-in for GMF's View (GMF is not served by any registry): a notation view of a diagram editor (no instances: no diagram editor runs here).
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EObject;

public interface View extends EObject {

	EObject getElement();
}
