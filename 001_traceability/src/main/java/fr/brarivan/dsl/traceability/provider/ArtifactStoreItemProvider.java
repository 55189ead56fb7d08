/*
 * Reuses ArtifactPackageItemProvider for properties, children, notifications and New Child
 * options. It changes only the icon and the type string shown when the name is null or empty.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.ArtifactStore;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.ArtifactStore} object.
 */
public class ArtifactStoreItemProvider extends ArtifactPackageItemProvider {

	public ArtifactStoreItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ArtifactStore.png"));
	}

	@Override
	public String getText(Object object) {
		String label = ((ArtifactStore)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ArtifactStore_type") :
			label;
	}

}
