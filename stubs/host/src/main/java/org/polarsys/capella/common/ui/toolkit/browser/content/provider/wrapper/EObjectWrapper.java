/*
 * Stand-in for Capella's EObjectWrapper (Capella is not served by any registry): a model element
 * node of a semantic-browser tree.
 */
package org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper;

import host.standins.capella.BrowserCategory;

import org.eclipse.emf.ecore.EObject;

public class EObjectWrapper extends BrowserElementWrapper {

	private final EObject element;

	public EObjectWrapper(EObject element, BrowserCategory category) {
		super(category);
		this.element = element;
	}

	@Override
	public EObject getElement() {
		return element;
	}
}
