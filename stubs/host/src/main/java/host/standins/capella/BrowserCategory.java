/*
 * Part of the host stand-ins (not Capella code): one semantic-browser category, as contributed to
 * org.polarsys.capella.common.ui.toolkit.browser.contentProviderCategory.
 */
package host.standins.capella;

import org.polarsys.capella.common.ui.toolkit.browser.category.ICategory;

import org.polarsys.capella.common.helpers.query.IQuery;

public class BrowserCategory implements ICategory {

	private final String name;

	private final String browser;

	private final String availableForType;

	private final IQuery categoryQuery;

	private final IQuery itemQuery;

	/**
	 * @param browser one of BrowserCategories.REFERENCED, REFERENCING, CURRENT
	 * @param availableForType fully qualified name of a class or interface the browsed element must be
	 * @param itemQuery query giving the children of each result (and of theirs), or null
	 */
	public BrowserCategory(String name, String browser, String availableForType, IQuery categoryQuery,
			IQuery itemQuery) {
		this.name = name;
		this.browser = browser;
		this.availableForType = availableForType;
		this.categoryQuery = categoryQuery;
		this.itemQuery = itemQuery;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getBrowser() {
		return browser;
	}

	public IQuery getCategoryQuery() {
		return categoryQuery;
	}

	public IQuery getItemQuery() {
		return itemQuery;
	}

	/** Whether the element's class, or one of its super classes or interfaces, has that name. */
	public boolean isAvailableFor(Object element) {
		return availableForType == null || availableForType.isEmpty()
				|| element != null && isNamed(element.getClass(), availableForType);
	}

	private static boolean isNamed(Class<?> type, String name) {
		if (type == null) {
			return false;
		}
		if (name.equals(type.getName())) {
			return true;
		}
		for (Class<?> i : type.getInterfaces()) {
			if (isNamed(i, name)) {
				return true;
			}
		}
		return isNamed(type.getSuperclass(), name);
	}
}
