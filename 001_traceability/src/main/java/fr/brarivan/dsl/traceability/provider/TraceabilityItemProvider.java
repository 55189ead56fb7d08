/*
 * Adapts a Traceability model object for EMF editors and viewers. It supplies the label and icon,
 * four property sheet rows, five containment features shown as tree children, and the choices
 * offered when creating children. Property descriptors and children features are built on the
 * first request and cached in inherited fields, so later calls return the same lists.
 * Notifications from the object become viewer notifications that redraw either the label or the
 * children. Strings and images come from the edit plugin singleton returned by getResourceLocator.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.Traceability;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.Traceability} object.
 */
public class TraceabilityItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	/**
	 * The factory must be a ComposeableAdapterFactory by the time property descriptors are
	 * requested, because each add method casts it to reach the root factory.
	 */
	public TraceabilityItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The superclass call allocates the inherited list, and the four adds run in the order the
		// rows appear in the property sheet. The null check keeps the list from being filled a
		// second time.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addModelUriPropertyDescriptor(object);
			addConfigurationPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The first false flag makes the id read-only, so editors display it but never offer to change
	 * it. The label and description keys are the shared IIdentified ones.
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
	 * Name is editable, single-line and unsorted, and uses the shared INamed keys.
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
	 * The label and description keys for this row are specific to the Traceability type.
	 */
	protected void addModelUriPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Traceability_modelUri_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Traceability_modelUri_feature", "_UI_Traceability_type"),
				 TraceabilityPackage.Literals.TRACEABILITY__MODEL_URI,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Unlike the other three rows, this one sorts its choices (third flag true) and passes no
	 * static image.
	 */
	protected void addConfigurationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Traceability_configuration_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Traceability_configuration_feature", "_UI_Traceability_type"),
				 TraceabilityPackage.Literals.TRACEABILITY__CONFIGURATION,
				 true, false, true, null, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Only these five features are treated as tree children. Id, name, model URI and
		// configuration stay in the property sheet.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY__DOMAINS);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY__REPOSITORIES);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY__PENDING_PUBLICATION);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT);
			childrenFeatures.add(TraceabilityPackage.Literals.TRACEABILITY__PUBLICATION_SETTINGS);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		// The base icon is found by path in the plugin's resources, and overlayImage lets the
		// superclass decorate it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Traceability.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		// Returning true makes create-child actions show the child's icon composed with a creation
		// overlay.
		return true;
	}

	@Override
	public String getText(Object object) {
		// A null or empty name falls back to the translated type label, so an unnamed object still
		// shows a readable entry.
		String label = ((Traceability)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Traceability_type") :
			label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs before any viewer notification is fired, so child wrappers already
		// match the new state when viewers refresh.
		updateChildren(notification);

		switch (notification.getFeatureID(Traceability.class)) {
			case TraceabilityPackage.TRACEABILITY__ID:
			case TraceabilityPackage.TRACEABILITY__NAME:
			case TraceabilityPackage.TRACEABILITY__MODEL_URI:
				// For attribute changes, contentRefresh is false and labelUpdate is true, so only
				// this element's label is redrawn.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case TraceabilityPackage.TRACEABILITY__DOMAINS:
			case TraceabilityPackage.TRACEABILITY__REPOSITORIES:
			case TraceabilityPackage.TRACEABILITY__PENDING_PUBLICATION:
			case TraceabilityPackage.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT:
			case TraceabilityPackage.TRACEABILITY__PUBLICATION_SETTINGS:
				// For containment changes, contentRefresh is true and labelUpdate is false, so the
				// viewer reloads this element's children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any other feature ID, configuration included, is handled by the superclass.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited choices are collected first. Each add below pairs a containment feature with a
		// fresh prototype object from the factory.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY__DOMAINS,
				 TraceabilityFactory.eINSTANCE.createDomain()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY__REPOSITORIES,
				 TraceabilityFactory.eINSTANCE.createArtifactRepository()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY__PENDING_PUBLICATION,
				 TraceabilityFactory.eINSTANCE.createPublication()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT,
				 TraceabilityFactory.eINSTANCE.createSynchronizationPoint()));

		// The latest synchronization point offers both a SynchronizationPoint and a Publication,
		// and pending publication offers a Publication too. getCreateChildText resolves this
		// overlap.
		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT,
				 TraceabilityFactory.eINSTANCE.createPublication()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.TRACEABILITY__PUBLICATION_SETTINGS,
				 TraceabilityFactory.eINSTANCE.createPublicationSettings()));
	}

	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		Object childFeature = feature;
		Object childObject = child;

		// A Publication can be created under two different features, so the plain label would
		// appear twice in the menu. For those two features, qualify switches to the longer form
		// that also names the feature and the owner.
		boolean qualify =
			childFeature == TraceabilityPackage.Literals.TRACEABILITY__PENDING_PUBLICATION ||
			childFeature == TraceabilityPackage.Literals.TRACEABILITY__LATEST_SYNCHRONIZATION_POINT;

		if (qualify) {
			// The arguments fill the text2 pattern in this order: child type, feature name, owner
			// type.
			return getString
				("_UI_CreateChild_text2",
				 new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// All _UI_ keys and icon paths used above are resolved against this plugin singleton.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
