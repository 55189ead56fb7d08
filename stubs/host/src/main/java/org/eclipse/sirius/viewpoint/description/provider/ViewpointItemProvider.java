/*
 * Stand-in for Sirius' ViewpointItemProvider (Sirius is not served by any registry): the label of a
 * viewpoint (its label, else its name).
 */
package org.eclipse.sirius.viewpoint.description.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.sirius.business.api.query.IdentifiedElementQuery;

public class ViewpointItemProvider extends ItemProviderAdapter {

	public ViewpointItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object object) {
		String label = object instanceof EObject ? new IdentifiedElementQuery((EObject) object).getLabel() : null;
		return label == null ? "" : label; //$NON-NLS-1$
	}
}
