/*
 * Adapts ArtifactType objects to EMF.Edit viewers. It provides id, name and URI entries in the
 * property sheet and the owned property definitions as tree children. The label is the name, and a
 * new ArtifactPropertyDef is offered in the New Child menu. The descriptor list and the children
 * list are built on the first request and then cached.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.ArtifactType;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.ArtifactType} object.
 */
public class ArtifactTypeItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public ArtifactTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The descriptors are added once, after the base call has created the list, in the order id,
	 * name, URI.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addUriPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Read-only id entry, because isSettable is false.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IIdentified_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IIdentified_id_feature", "_UI_IIdentified_type"),
				 TraceabilityPackage.Literals.IIDENTIFIED__ID,
				 false, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Editable name entry; getText uses this value.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_INamed_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_INamed_name_feature", "_UI_INamed_type"),
				 TraceabilityPackage.Literals.INAMED__NAME,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The URI entry is shown but read-only, since isSettable is false, so it can be viewed but not
	 * edited in the property sheet.
	 */
	protected void addUriPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ArtifactType_uri_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_uri_feature", "_UI_ArtifactType_type"),
				 TraceabilityPackage.Literals.ARTIFACT_TYPE__URI,
				 false, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The owned property definitions are the only children feature, so they are the only children
	 * shown under a type.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TraceabilityPackage.Literals.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ArtifactType.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// A null or empty name falls back to the ArtifactType type string.
		String label = ((ArtifactType)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ArtifactType_type") :
			label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// IDs are taken relative to ArtifactType. Id, name and URI changes redraw only the label.
		switch (notification.getFeatureID(ArtifactType.class)) {
			case TraceabilityPackage.ARTIFACT_TYPE__ID:
			case TraceabilityPackage.ARTIFACT_TYPE__NAME:
			case TraceabilityPackage.ARTIFACT_TYPE__URI:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// A change to the owned definitions refreshes the children without redrawing the
			// label.
			case TraceabilityPackage.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// One option is offered: a new ArtifactPropertyDef under the owned property definitions,
		// created new on every call.
		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.ARTIFACT_TYPE__OWNED_PROPERTY_DEFINITIONS,
				 TraceabilityFactory.eINSTANCE.createArtifactPropertyDef()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Supplies the strings and icon path used above.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
