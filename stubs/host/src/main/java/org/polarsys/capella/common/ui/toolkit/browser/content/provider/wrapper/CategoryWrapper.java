/*
 * Stand-in for Capella's CategoryWrapper (Capella is not served by any registry): a category node
 * of a semantic-browser tree, for one browsed element.
 */
package org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper;

import host.standins.capella.BrowserCategory;
import org.polarsys.capella.common.ui.toolkit.browser.category.ICategory;

public class CategoryWrapper extends BrowserElementWrapper {

	private final Object browsedElement;

	public CategoryWrapper(BrowserCategory category, Object browsedElement) {
		super(category);
		this.browsedElement = browsedElement;
	}

	@Override
	public ICategory getElement() {
		return getCategory();
	}

	/** The element whose category this is. */
	public Object getBrowsedElement() {
		return browsedElement;
	}
}
