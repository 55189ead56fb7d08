/*
 * Stand-in for Capella's IQuery (Capella is not served by any registry): a semantic-browser query,
 * contributed to extension point org.polarsys.capella.common.ui.toolkit.browser.contentProviderCategory
 * (read by host.standins.capella.BrowserCategories).
 */
package org.polarsys.capella.common.helpers.query;

import java.util.List;

public interface IQuery {

	List<Object> compute(Object object);
}
