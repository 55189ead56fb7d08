/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider (EMF's UI bundles
 * are not served by any registry): a JFace label provider asking the item providers of its adapter
 * factory (IItemLabelProvider) for text and image.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AdapterFactoryLabelProvider extends LabelProvider {

	protected AdapterFactory adapterFactory;

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	private IItemLabelProvider labelProvider(Object object) {
		Object adapter = adapterFactory == null || object == null ? null
				: adapterFactory.adapt(object, IItemLabelProvider.class);
		return adapter instanceof IItemLabelProvider ? (IItemLabelProvider) adapter : null;
	}

	@Override
	public String getText(Object object) {
		IItemLabelProvider provider = labelProvider(object);
		if (provider != null) {
			return provider.getText(object);
		}
		return object == null ? "" : object.toString(); //$NON-NLS-1$
	}

	@Override
	public Image getImage(Object object) {
		IItemLabelProvider provider = labelProvider(object);
		return provider == null ? null : ExtendedImageRegistry.getInstance().getImage(provider.getImage(object));
	}
}
