/*
 * Stand-in for EMF Transaction's TransactionalEditingDomain (EMF Transaction is not served by any
 * registry). A small working replacement: an AdapterFactoryEditingDomain whose command stack runs
 * each command as one "transaction" and then tells the ResourceSetListeners.
 */
package org.eclipse.emf.transaction;

import host.standins.emf.StandInPackages;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;

public interface TransactionalEditingDomain extends EditingDomain {

	void addResourceSetListener(ResourceSetListener listener);

	void removeResourceSetListener(ResourceSetListener listener);

	/** Creates editing domains. */
	interface Factory {
		Factory INSTANCE = new Factory() {
			@Override
			public TransactionalEditingDomain createEditingDomain(ResourceSet resourceSet) {
				return new TransactionalEditingDomainImpl(StandInPackages.newAdapterFactory(), resourceSet);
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
