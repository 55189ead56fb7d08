/*
 * Stand-in for Capella's MDEAdapterFactoryLabelProvider (Capella is not served by any registry): a
 * label provider over the registered item providers (reflective ones for the rest).
 */
package org.polarsys.capella.common.ui.providers;

import host.standins.emf.StandInPackages;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

public class MDEAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	public MDEAdapterFactoryLabelProvider() {
		super(StandInPackages.newAdapterFactory());
	}
}
