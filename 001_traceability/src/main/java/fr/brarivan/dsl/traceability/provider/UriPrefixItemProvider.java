/*
 * Adapts a UriPrefix for EMF editors. It supplies two editable rows for key and value, a label
 * built from the key, and a label refresh whenever either attribute changes. It overrides no
 * children features, so the superclass default applies and the item has no children of its own.
 * Descriptors are created on the first request and cached.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.UriPrefix;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.UriPrefix} object.
 */
public class UriPrefixItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public UriPrefixItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The superclass call creates the list, and the key row is added before the value row,
		// which fixes their order in the property sheet. The null check prevents adding them
		// twice.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addKeyPropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The key is editable, single-line and unsorted, and is described under the UriPrefix type.
	 */
	protected void addKeyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UriPrefix_key_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UriPrefix_key_feature", "_UI_UriPrefix_type"),
				 TraceabilityPackage.Literals.URI_PREFIX__KEY,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The value row has the same flags as the key row, so both can be edited in the property
	 * sheet.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UriPrefix_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UriPrefix_value_feature", "_UI_UriPrefix_type"),
				 TraceabilityPackage.Literals.URI_PREFIX__VALUE,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// The icon is looked up by path in the plugin and decorated by overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/UriPrefix.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		// Create actions show this type's icon composed with a creation overlay.
		return true;
	}

	@Override
	public String getText(Object object) {
		String label = ((UriPrefix)object).getKey();
		// The key, not the value, names the item. A key of "base" gives the type label, a space,
		// then "base". A null or empty key gives the type label alone.
		return label == null || label.length() == 0 ?
			getString("_UI_UriPrefix_type") :
			getString("_UI_UriPrefix_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(UriPrefix.class)) {
			case TraceabilityPackage.URI_PREFIX__KEY:
			case TraceabilityPackage.URI_PREFIX__VALUE:
				// Both attribute changes only redraw the label, even though the value does not
				// appear in it.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Features other than key and value go to the superclass.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Resource strings and icons for this provider come from the edit plugin singleton.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
