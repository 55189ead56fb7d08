/*
 * Stand-in for Sirius' DescriptionItemProviderAdapterFactory (Sirius is not served by any
 * registry): gives the viewpoint item provider.
 */
package org.eclipse.sirius.viewpoint.description.provider;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class DescriptionItemProviderAdapterFactory extends AdapterFactoryImpl {

	public Adapter createViewpointAdapter() {
		return new ViewpointItemProvider(this);
	}
}
