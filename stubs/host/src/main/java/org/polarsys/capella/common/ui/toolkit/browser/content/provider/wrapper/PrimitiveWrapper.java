/*
 * Stand-in for Capella's PrimitiveWrapper (Capella is not served by any registry): a value node
 * (not a model element) of a semantic-browser tree.
 */
package org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper;

import host.standins.capella.BrowserCategory;

public class PrimitiveWrapper extends BrowserElementWrapper {

	private final Object element;

	public PrimitiveWrapper(Object element, BrowserCategory category) {
		super(category);
		this.element = element;
	}

	@Override
	public Object getElement() {
		return element;
	}
}
