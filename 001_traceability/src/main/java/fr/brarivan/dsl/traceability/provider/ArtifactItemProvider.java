/*
 * Adapts Artifact model objects to EMF.Edit viewers. It supplies their property sheet entries,
 * tree children, icon and label, turns model change notifications into viewer refreshes, and lists
 * the objects the New Child menu can create. The property descriptor list and the children feature
 * list are built on the first request. They are then cached in fields of the base adapter, so
 * later calls return the same lists. Every string and image is looked up through the locator
 * returned by getResourceLocator.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.Artifact;
import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.Artifact} object.
 */
public class ArtifactItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	/**
	 * Each descriptor method casts this factory to ComposeableAdapterFactory, so it must be one.
	 * Its root factory is handed to every descriptor so that values of other model types get their
	 * labels and icons from the whole composed factory.
	 */
	public ArtifactItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The null check on itemPropertyDescriptors builds the list only once, so the object passed on
	 * later calls cannot change it.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The base call creates the list and adds any inherited descriptors; the add calls
			// below need that list to exist.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order of the entries in the returned list.
			addTypesPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addUrlPropertyDescriptor(object);
			addIconURLPropertyDescriptor(object);
			addIdentifierPropertyDescriptor(object);
			addSourceURLPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Editable, single-line reference entry with its choices sorted, and no fixed image, so each
	 * value's icon comes from its own item provider.
	 */
	protected void addTypesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IArtifact_types_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IArtifact_types_feature", "_UI_IArtifact_type"),
				 TraceabilityPackage.Literals.IARTIFACT__TYPES,
				 true, false, true, null, null, null));
	}

	/**
	 * Title is an editable single-line text entry with the generic value icon; the URL, icon URL,
	 * identifier and source URL entries below use the same settings.
	 */
	protected void addTitlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IArtifact_title_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IArtifact_title_feature", "_UI_IArtifact_type"),
				 TraceabilityPackage.Literals.IARTIFACT__TITLE,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addUrlPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IArtifact_url_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IArtifact_url_feature", "_UI_IArtifact_type"),
				 TraceabilityPackage.Literals.IARTIFACT__URL,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addIconURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IArtifact_iconURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IArtifact_iconURL_feature", "_UI_IArtifact_type"),
				 TraceabilityPackage.Literals.IARTIFACT__ICON_URL,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addIdentifierPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IArtifact_identifier_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IArtifact_identifier_feature", "_UI_IArtifact_type"),
				 TraceabilityPackage.Literals.IARTIFACT__IDENTIFIER,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addSourceURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IArtifact_sourceURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IArtifact_sourceURL_feature", "_UI_IArtifact_type"),
				 TraceabilityPackage.Literals.IARTIFACT__SOURCE_URL,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The id entry is read-only because isSettable is false, and its label and description keys
	 * come from the IIdentified type rather than from Artifact.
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
	 * The containment features listed here become this artifact's tree children, in this order:
	 * links, nested artifacts, then properties. Like the descriptors, the list is built once.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TraceabilityPackage.Literals.ILINK_CONTAINER__OWNED_LINKS);
			childrenFeatures.add(TraceabilityPackage.Literals.IARTIFACT_CONTAINER__OWNED_ARTIFACTS);
			childrenFeatures.add(TraceabilityPackage.Literals.IARTIFACT__OWNED_PROPERTIES);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		// The overlayImage call lets the base class decorate the Artifact icon with any overlay it
		// applies to this object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Artifact.png"));
	}

	/**
	 * Returning true asks the base class to compose the icons it shows for create-child actions on
	 * this object.
	 */
	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// Shown as "<identifier> - <title>", or the one of them that is set.
		String label = Stream.of(((Artifact)object).getIdentifier(), ((Artifact)object).getTitle())
			.filter(part -> part != null && part.length() > 0).collect(Collectors.joining(" - "));
		// When both parts are null or empty, the label is the Artifact type string. For example,
		// identifier "REQ-12" with title "Login" gives "REQ-12 - Login", a null identifier with
		// title "Login" gives "Login", and two empty parts give the type string.
		return label.length() == 0 ? getString("_UI_Artifact_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch so the base class's child bookkeeping reflects the change before
		// any viewer is told about it.
		updateChildren(notification);

		// The feature ID is taken relative to Artifact, so the case labels must be Artifact's own
		// feature IDs.
		switch (notification.getFeatureID(Artifact.class)) {
			case TraceabilityPackage.ARTIFACT__TITLE:
			case TraceabilityPackage.ARTIFACT__URL:
			case TraceabilityPackage.ARTIFACT__ICON_URL:
			case TraceabilityPackage.ARTIFACT__IDENTIFIER:
			case TraceabilityPackage.ARTIFACT__SOURCE_URL:
			case TraceabilityPackage.ARTIFACT__ID:
				// Attribute changes need only the label redrawn, so content refresh is false and
				// label update is true.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case TraceabilityPackage.ARTIFACT__OWNED_LINKS:
			case TraceabilityPackage.ARTIFACT__OWNED_ARTIFACTS:
			case TraceabilityPackage.ARTIFACT__OWNED_PROPERTIES:
				// Changes to the three containment lists refresh the children under this artifact
				// and leave its label alone.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any other feature, such as the types reference, goes to the base class's handling.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Each entry pairs a containment feature with a new prototype object from the factory, and
		// new prototypes are created on every call.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.ILINK_CONTAINER__OWNED_LINKS,
				 TraceabilityFactory.eINSTANCE.createLink()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.IARTIFACT_CONTAINER__OWNED_ARTIFACTS,
				 TraceabilityFactory.eINSTANCE.createArtifact()));

		newChildDescriptors.add
			(createChildParameter
				(TraceabilityPackage.Literals.IARTIFACT__OWNED_PROPERTIES,
				 TraceabilityFactory.eINSTANCE.createArtifactProperty()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Supplies every getString key and image path used in this provider.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
