/*
 * Part of the host stand-ins (not Capella code): the tree of one semantic browser. The browsed
 * element has its non-empty categories as children; a category has the wrapped results of its
 * query; a result has the wrapped results of the category's item query, if it has one.
 */
package host.standins.capella;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.polarsys.capella.common.helpers.query.IQuery;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.BrowserElementWrapper;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.CategoryWrapper;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.EObjectWrapper;
import org.polarsys.capella.common.ui.toolkit.browser.content.provider.wrapper.PrimitiveWrapper;

public class BrowserContentProvider implements ITreeContentProvider {

	private final String browser;

	public BrowserContentProvider(String browser) {
		this.browser = browser;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parent) {
		List<Object> result = new ArrayList<>();
		if (parent instanceof CategoryWrapper) {
			CategoryWrapper category = (CategoryWrapper) parent;
			wrap(category.getCategory().getCategoryQuery(), category.getBrowsedElement(), category.getCategory(), result);
		} else if (parent instanceof BrowserElementWrapper) {
			BrowserElementWrapper item = (BrowserElementWrapper) parent;
			wrap(item.getCategory().getItemQuery(), item.getElement(), item.getCategory(), result);
		} else if (parent != null) {
			for (BrowserCategory category : BrowserCategories.getCategories(browser, parent)) {
				if (!compute(category.getCategoryQuery(), parent).isEmpty()) {
					result.add(new CategoryWrapper(category, parent));
				}
			}
		}
		return result.toArray();
	}

	private static List<Object> compute(IQuery query, Object element) {
		List<Object> result = query == null ? null : query.compute(element);
		return result == null ? new ArrayList<>() : result;
	}

	private static void wrap(IQuery query, Object element, BrowserCategory category, List<Object> result) {
		for (Object value : compute(query, element)) {
			result.add(value instanceof EObject ? new EObjectWrapper((EObject) value, category)
					: new PrimitiveWrapper(value, category));
		}
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}
}
