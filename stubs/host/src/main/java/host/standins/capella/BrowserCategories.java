/*
 * Part of the host stand-ins (not Capella code): the semantic-browser categories, read once (lazily)
 * from extension point org.polarsys.capella.common.ui.toolkit.browser.contentProviderCategory:
 *   <category name="..." targetBrowserId="...referenced...|...referencing...|...current..."
 *             availableForType="fully.qualified.Type">
 *     <categoryQuery><basicQuery class="...IQuery"/></categoryQuery>
 *     <itemQuery><basicQuery class="...IQuery"/></itemQuery>   (optional: children of each result)
 *   </category>
 */
package host.standins.capella;

import host.standins.sirius.StandInLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.polarsys.capella.common.helpers.query.IQuery;

public final class BrowserCategories {

	private static final String EXTENSION_POINT = "org.polarsys.capella.common.ui.toolkit.browser.contentProviderCategory"; //$NON-NLS-1$

	public static final String REFERENCED = "referenced"; //$NON-NLS-1$

	public static final String REFERENCING = "referencing"; //$NON-NLS-1$

	public static final String CURRENT = "current"; //$NON-NLS-1$

	private static List<BrowserCategory> contributed;

	private BrowserCategories() {
	}

	/** The categories of that browser available for the element. */
	public static List<BrowserCategory> getCategories(String browser, Object element) {
		List<BrowserCategory> result = new ArrayList<>();
		for (BrowserCategory category : contributed()) {
			if (browser.equals(category.getBrowser()) && category.isAvailableFor(element)) {
				result.add(category);
			}
		}
		return result;
	}

	private static synchronized List<BrowserCategory> contributed() {
		if (contributed == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry == null) {
				return new ArrayList<>();
			}
			contributed = new ArrayList<>();
			for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
				if ("category".equals(element.getName())) { //$NON-NLS-1$
					try {
						contributed.add(new BrowserCategory(element.getAttribute("name"), //$NON-NLS-1$
								browserOf(element.getAttribute("targetBrowserId")), //$NON-NLS-1$
								element.getAttribute("availableForType"), //$NON-NLS-1$
								query(element, "categoryQuery"), query(element, "itemQuery"))); //$NON-NLS-1$ //$NON-NLS-2$
					} catch (CoreException e) {
						StandInLog.error("Semantic browser category " + element.getAttribute("name"), e); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
		return contributed;
	}

	private static String browserOf(String targetBrowserId) {
		String id = targetBrowserId == null ? "" : targetBrowserId.toLowerCase(Locale.ROOT); //$NON-NLS-1$
		if (id.contains(REFERENCING)) {
			return REFERENCING;
		}
		return id.contains(REFERENCED) ? REFERENCED : CURRENT;
	}

	private static IQuery query(IConfigurationElement category, String child) throws CoreException {
		for (IConfigurationElement holder : category.getChildren(child)) {
			for (IConfigurationElement basic : holder.getChildren("basicQuery")) { //$NON-NLS-1$
				Object query = basic.createExecutableExtension("class"); //$NON-NLS-1$
				if (query instanceof IQuery) {
					return (IQuery) query;
				}
			}
		}
		return null;
	}
}
