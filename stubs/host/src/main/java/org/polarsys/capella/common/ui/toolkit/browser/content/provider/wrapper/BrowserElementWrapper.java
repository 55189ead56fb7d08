/*
 * Stand-in for Capella's BrowserElementWrapper (Capella is not served by any registry): a node of a
 * semantic-browser tree, wrapping a category, a model element or a value.
 */
package org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper;

import host.standins.capella.BrowserCategory;

public abstract class BrowserElementWrapper {

	private final BrowserCategory category;

	protected BrowserElementWrapper(BrowserCategory category) {
		this.category = category;
	}

	public abstract Object getElement();

	/** The category this node belongs to (or is). */
	public BrowserCategory getCategory() {
		return category;
	}
}
