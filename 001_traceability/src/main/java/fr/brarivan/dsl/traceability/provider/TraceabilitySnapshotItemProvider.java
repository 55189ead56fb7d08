/*
 * Adapts a TraceabilitySnapshot for EMF editors. It supplies one editable timestamp row, two
 * containment features shown as tree children, a label built from the timestamp, and one creation
 * choice per child feature. Descriptor and children lists are built on the first request and then
 * reused. A timestamp change redraws the label, while a change to either child list reloads the
 * children.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;

import java.time.Instant;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.TraceabilitySnapshot} object.
 */
public class TraceabilitySnapshotItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public TraceabilitySnapshotItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass call allocates the inherited list before the single timestamp row is
			// added. Later calls skip this block.
			super.getPropertyDescriptors(object);

			addTimestampPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addTimestampPropertyDescriptor(Object object) {
		// The timestamp row is editable, single-line and unsorted, and is shown with the generic
		// value icon.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TraceabilitySnapshot_timestamp_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TraceabilitySnapshot_timestamp_feature", "_UI_TraceabilitySnapshot_type"),
				 TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__TIMESTAMP,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Only these two features are treated as children. The timestamp is an attribute and stays
		// in the property sheet.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__URI_PREFIXES);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		// The icon path is resolved in the edit plugin's resources before overlays are applied.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TraceabilitySnapshot.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		// Makes create-child actions compose the child icon with a creation overlay.
		return true;
	}

	@Override
	public String getText(Object object) {
		// A null timestamp leaves the label null, so the type label is shown alone.
		Instant labelValue = ((TraceabilitySnapshot)object).getTimestamp();
		String label = labelValue == null ? null : labelValue.toString();
		// Instant.toString gives ISO-8601 text that is never empty, so any set timestamp takes the
		// second branch. With 2024-05-06T07:08:09Z, the label is the type label, a space, then
		// 2024-05-06T07:08:09Z.
		return label == null || label.length() == 0 ?
			getString("_UI_TraceabilitySnapshot_type") :
			getString("_UI_TraceabilitySnapshot_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are updated before viewers are told to refresh.
		updateChildren(notification);

		switch (notification.getFeatureID(TraceabilitySnapshot.class)) {
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__TIMESTAMP:
				// The timestamp appears in the label, so only the label is redrawn.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID:
			case TraceabilityPackage.TRACEABILITY_SNAPSHOT__URI_PREFIXES:
				// A change to either child list reloads the children and leaves the label as it
				// is.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited choices come first, then one new prototype for each child feature.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__LINKS_BY_MODEL_OBJECT_ID,
				 TraceabilityFactory.eINSTANCE.createLinksByModelObjectId()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY_SNAPSHOT__URI_PREFIXES,
				 TraceabilityFactory.eINSTANCE.createUriPrefix()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return TraceabilityEditPlugin.INSTANCE;
	}

}
