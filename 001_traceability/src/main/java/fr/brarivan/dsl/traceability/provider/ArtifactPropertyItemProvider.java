/*
 * Adapts ArtifactProperty objects to EMF.Edit viewers as leaves with no children. It provides a
 * read-only id, a definition reference and an editable value in the property sheet. The label is
 * built from the value. The descriptor list is built on the first request and cached. Only id and
 * value changes trigger a label refresh here.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.ArtifactProperty;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.ArtifactProperty} object.
 */
public class ArtifactPropertyItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public ArtifactPropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The descriptors are added once, after the base call has created the list, in the order id,
	 * definition, value.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addDefinitionPropertyDescriptor(object);
			addValuePropertyDescriptor(object);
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
	 * Editable reference entry with sorted choices and no fixed image, so each choice shows its
	 * own icon.
	 */
	protected void addDefinitionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ArtifactProperty_definition_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactProperty_definition_feature", "_UI_ArtifactProperty_type"),
				 TraceabilityPackage.Literals.ARTIFACT_PROPERTY__DEFINITION,
				 true, false, true, null, null, null));
	}

	/**
	 * Value is an editable single-line text entry.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ArtifactProperty_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactProperty_value_feature", "_UI_ArtifactProperty_type"),
				 TraceabilityPackage.Literals.ARTIFACT_PROPERTY__VALUE,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ArtifactProperty.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// The label is the type string, followed by a space and the value when there is one. For
		// example, value "high" gives the type string plus " high", and a null or empty value
		// gives the type string alone.
		String label = ((ArtifactProperty)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_ArtifactProperty_type") :
			getString("_UI_ArtifactProperty_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Only id and value changes redraw the label.
		switch (notification.getFeatureID(ArtifactProperty.class)) {
			case TraceabilityPackage.ARTIFACT_PROPERTY__ID:
			case TraceabilityPackage.ARTIFACT_PROPERTY__VALUE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Definition changes are not listed above, so they go to the base class.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return TraceabilityEditPlugin.INSTANCE;
	}

}
