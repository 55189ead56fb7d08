/*
 * Adapts a Link model object for EMF editors. It provides property rows for its type, model
 * object, artifact, direction and id, an icon, and a label built from the name of the link type.
 * The descriptors are created on the first request and cached for later calls. notifyChanged turns
 * changes to direction and id into label refreshes and hands every other feature to the
 * superclass.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.Link;
import fr.brarivan.dsl.traceability.LinkType;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.Link} object.
 */
public class LinkItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public LinkItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is cached in an inherited field, so it is built only on the first call. The
		// super call supplies the empty list, and the add calls fix the row order, with id last.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addTypePropertyDescriptor(object);
			addModelObjectPropertyDescriptor(object);
			addArtifactPropertyDescriptor(object);
			addDirectionPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Type, model object and artifact are reference rows. Each one is settable, has no static
	 * image, and passes true for sort-choices so that the list of candidate objects is sorted.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ILink_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ILink_type_feature", "_UI_ILink_type"),
				 TraceabilityPackage.Literals.ILINK__TYPE,
				 true, false, true, null, null, null));
	}

	protected void addModelObjectPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ILink_modelObject_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ILink_modelObject_feature", "_UI_ILink_type"),
				 TraceabilityPackage.Literals.ILINK__MODEL_OBJECT,
				 true, false, true, null, null, null));
	}

	protected void addArtifactPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ILink_artifact_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ILink_artifact_feature", "_UI_ILink_type"),
				 TraceabilityPackage.Literals.ILINK__ARTIFACT,
				 true, false, true, null, null, null));
	}

	/**
	 * Direction is an editable single-line attribute row shown with the generic value icon.
	 */
	protected void addDirectionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ILink_direction_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ILink_direction_feature", "_UI_ILink_type"),
				 TraceabilityPackage.Literals.ILINK__DIRECTION,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Passing false for settable keeps id read-only in the property sheet.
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

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Link.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// The link type's name follows the type label, as LinkSnapshot does with its type name.
		LinkType linkType = ((Link)object).getType();
		// A Link with no type gives null here rather than a NullPointerException. A type named
		// "satisfies" yields the type label, a space and "satisfies". A missing or empty name
		// yields the type label alone.
		String label = linkType == null ? null : linkType.getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Link_type") :
			getString("_UI_Link_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are updated before viewers hear about the change.
		updateChildren(notification);

		switch (notification.getFeatureID(Link.class)) {
			case TraceabilityPackage.LINK__DIRECTION:
			case TraceabilityPackage.LINK__ID:
				// This is a label-only refresh (false, true). The return stops the superclass from
				// also firing the raw notification.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Changes to type, model object, artifact and any other feature reach the superclass,
		// which forwards them unchanged.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key and image path in this class is resolved against this locator.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
