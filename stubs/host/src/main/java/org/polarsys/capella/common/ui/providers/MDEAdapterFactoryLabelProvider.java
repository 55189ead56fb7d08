/*
 * Stand-in for Capella's MDEAdapterFactoryLabelProvider (Capella is not served by any registry): a
 * label provider over the registered item providers (reflective ones for the rest).
 */
package org.polarsys.capella.common.ui.providers;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

public class MDEAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	public MDEAdapterFactoryLabelProvider() {
		super(createAdapterFactory());
	}

	private static ComposedAdapterFactory createAdapterFactory() {
		ComposedAdapterFactory factory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		factory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		return factory;
	}
}
