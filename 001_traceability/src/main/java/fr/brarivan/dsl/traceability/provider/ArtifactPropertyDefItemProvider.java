/*
 * Adapts ArtifactPropertyDef objects to EMF.Edit viewers as leaves. This provider declares no
 * children features and no new-child descriptors. It provides only five property sheet entries, an
 * icon and a name label. Each listed attribute change triggers a label-only refresh, since there
 * are no children to refresh. The descriptor list is built on the first request and cached in the
 * base adapter's field.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.ArtifactPropertyDef;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.ArtifactPropertyDef} object.
 */
public class ArtifactPropertyDefItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public ArtifactPropertyDefItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The null check means the five descriptors are added only once, after the base call has
	 * created the list.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The entries appear in this order: id, name, default value, informative flag, type.
			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addDefaultValuePropertyDescriptor(object);
			addInformativePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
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
	 * Editable name entry; getText uses this same value as the label.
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
	 * Default value is an editable single-line text entry.
	 */
	protected void addDefaultValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ArtifactPropertyDef_defaultValue_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactPropertyDef_defaultValue_feature", "_UI_ArtifactPropertyDef_type"),
				 TraceabilityPackage.Literals.ARTIFACT_PROPERTY_DEF__DEFAULT_VALUE,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The informative flag uses the boolean value icon instead of the generic one.
	 */
	protected void addInformativePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ArtifactPropertyDef_informative_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactPropertyDef_informative_feature", "_UI_ArtifactPropertyDef_type"),
				 TraceabilityPackage.Literals.ARTIFACT_PROPERTY_DEF__INFORMATIVE,
				 true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * The type entry is editable and shown with the generic value icon, and its choices are not
	 * sorted because sortChoices is false.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ArtifactPropertyDef_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactPropertyDef_type_feature", "_UI_ArtifactPropertyDef_type"),
				 TraceabilityPackage.Literals.ARTIFACT_PROPERTY_DEF__TYPE,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// The overlayImage call lets the base class decorate the icon with any overlay it applies
		// to this object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ArtifactPropertyDef.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// A null or empty name falls back to the ArtifactPropertyDef type string.
		String label = ((ArtifactPropertyDef)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ArtifactPropertyDef_type") :
			label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// All five listed features give a label-only refresh, including default value, informative
		// and type, which getText does not read.
		switch (notification.getFeatureID(ArtifactPropertyDef.class)) {
			case TraceabilityPackage.ARTIFACT_PROPERTY_DEF__ID:
			case TraceabilityPackage.ARTIFACT_PROPERTY_DEF__NAME:
			case TraceabilityPackage.ARTIFACT_PROPERTY_DEF__DEFAULT_VALUE:
			case TraceabilityPackage.ARTIFACT_PROPERTY_DEF__INFORMATIVE:
			case TraceabilityPackage.ARTIFACT_PROPERTY_DEF__TYPE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any feature not listed goes to the base class.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Supplies the strings and icon path used above.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
