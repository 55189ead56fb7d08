/*
 * Stand-in for Sirius' IdentifiedElementQuery (Sirius is not served by any registry): the label of
 * a description element, else its name.
 */
package org.eclipse.sirius.business.api.query;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class IdentifiedElementQuery {

	private final EObject element;

	public IdentifiedElementQuery(EObject element) {
		this.element = element;
	}

	public String getLabel() {
		String label = value("label"); //$NON-NLS-1$
		return label != null && !label.isEmpty() ? label : value("name"); //$NON-NLS-1$
	}

	private String value(String feature) {
		EStructuralFeature f = element == null ? null : element.eClass().getEStructuralFeature(feature);
		return f == null ? null : (String) element.eGet(f);
	}
}
