/*
 * Stand-in for EMF Transaction's TransactionalEditingDomain (EMF Transaction is not served by any
 * registry). A small working replacement: an AdapterFactoryEditingDomain whose command stack runs
 * each command as one "transaction" and then tells the ResourceSetListeners.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public interface TransactionalEditingDomain extends EditingDomain {

	AdapterFactory getAdapterFactory();

	void addResourceSetListener(ResourceSetListener listener);

	void removeResourceSetListener(ResourceSetListener listener);

	/** Creates editing domains. */
	interface Factory {
		Factory INSTANCE = new Factory() {
			@Override
			public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
				ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
						ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
				adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
				return new TransactionalEditingDomainImpl(adapterFactory, resourceSet);
			}

			@Override
			public TransactionalEditingDomain createEditingDomain() {
				return createEditingDomain(new ResourceSetImpl());
			}
		};

		TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet);

		TransactionalEditingDomain createEditingDomain();
	}
}
