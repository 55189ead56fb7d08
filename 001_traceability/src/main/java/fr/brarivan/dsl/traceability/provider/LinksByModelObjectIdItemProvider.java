/*
 * Adapts a LinksByModelObjectId object, which holds a key and a value, for EMF editors. The key is
 * an editable property row and drives the label. The value feature is the only children feature,
 * and its new-child entry offers LinkSnapshot instances. Both the descriptor list and the
 * children-feature list are built on first use and cached; key changes refresh the label and value
 * changes refresh the contents.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.LinksByModelObjectId;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.LinksByModelObjectId} object.
 */
public class LinksByModelObjectIdItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public LinksByModelObjectIdItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once, and the super call supplies it. The key is the only row added.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addKeyPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The key is settable single-line text with the generic value icon.
	 */
	protected void addKeyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinksByModelObjectId_key_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinksByModelObjectId_key_feature", "_UI_LinksByModelObjectId_type"),
				 TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID__KEY,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Value is the single children feature. EMF reads it to show tree children and to build
		// the commands that add or remove them.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID__VALUE);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/LinksByModelObjectId.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// A key of "m-12" gives the type label, a space and "m-12". A null or empty key gives the
		// type label alone.
		String label = ((LinksByModelObjectId)object).getKey();
		return label == null || label.length() == 0 ?
			getString("_UI_LinksByModelObjectId_type") :
			getString("_UI_LinksByModelObjectId_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(LinksByModelObjectId.class)) {
			case TraceabilityPackage.LINKS_BY_MODEL_OBJECT_ID__KEY:
				// A key change can only alter the label, so it asks for a label refresh and
				// returns.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case TraceabilityPackage.LINKS_BY_MODEL_OBJECT_ID__VALUE:
				// A value change alters the children, so it asks for a content refresh (true,
				// false).
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// The only new-child entry pairs the value feature with a fresh LinkSnapshot prototype.
		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.LINKS_BY_MODEL_OBJECT_ID__VALUE,
				 TraceabilityFactory.eINSTANCE.createLinkSnapshot()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key and image path in this class resolves through this locator.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
