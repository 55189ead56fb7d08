package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.PublicationSettings;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.PublicationSettings} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class PublicationSettingsItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public PublicationSettingsItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built only on the first call and then cached for every adapted object.
		// The add order sets the display order: the Id first, then the prefix, then the four
		// boolean switches.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addExcludePrefixPropertyDescriptor(object);
			addPublishDiagramsPropertyDescriptor(object);
			addRefreshDiagramsPropertyDescriptor(object);
			addPublishSemanticBrowserPropertyDescriptor(object);
			addFilterDiagramsToPublishPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The Id is read-only here. Every other publication setting can be edited.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IIdentified_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IIdentified_id_feature", "_UI_IIdentified_type"),
				 TraceabilityPackage.Literals.IIDENTIFIED__ID,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Exclude Prefix feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addExcludePrefixPropertyDescriptor(Object object) {
		// The exclude prefix is an editable, single-line value with the generic value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PublicationSettings_excludePrefix_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PublicationSettings_excludePrefix_feature", "_UI_PublicationSettings_type"),
				 TraceabilityPackage.Literals.PUBLICATION_SETTINGS__EXCLUDE_PREFIX,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Publish Diagrams feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addPublishDiagramsPropertyDescriptor(Object object) {
		// This and the next three descriptors use the boolean value image. The property sheet
		// shows them as on/off values instead of as generic text.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PublicationSettings_publishDiagrams_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PublicationSettings_publishDiagrams_feature", "_UI_PublicationSettings_type"),
				 TraceabilityPackage.Literals.PUBLICATION_SETTINGS__PUBLISH_DIAGRAMS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Refresh Diagrams feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRefreshDiagramsPropertyDescriptor(Object object) {
		// Refresh Diagrams is an editable boolean with unsorted choices and no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PublicationSettings_refreshDiagrams_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PublicationSettings_refreshDiagrams_feature", "_UI_PublicationSettings_type"),
				 TraceabilityPackage.Literals.PUBLICATION_SETTINGS__REFRESH_DIAGRAMS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Publish Semantic Browser feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addPublishSemanticBrowserPropertyDescriptor(Object object) {
		// Publish Semantic Browser is an editable boolean with unsorted choices and no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PublicationSettings_publishSemanticBrowser_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PublicationSettings_publishSemanticBrowser_feature", "_UI_PublicationSettings_type"),
				 TraceabilityPackage.Literals.PUBLICATION_SETTINGS__PUBLISH_SEMANTIC_BROWSER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Filter Diagrams To Publish feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFilterDiagramsToPublishPropertyDescriptor(Object object) {
		// Filter Diagrams To Publish is an editable boolean with unsorted choices and no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PublicationSettings_filterDiagramsToPublish_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PublicationSettings_filterDiagramsToPublish_feature", "_UI_PublicationSettings_type"),
				 TraceabilityPackage.Literals.PUBLICATION_SETTINGS__FILTER_DIAGRAMS_TO_PUBLISH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns PublicationSettings.png.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// The base icon is passed through overlayImage so that framework overlays are applied on
		// top of it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PublicationSettings.png"));
	}

	/**
	 * Creation images are composed for this item.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label depends on no field of the object. Every publication settings element shows
		// the same type label, whatever its values are.
		return getString("_UI_PublicationSettings_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified, so they refresh against current
		// children.
		updateChildren(notification);

		// Changes to feature IDs 0 through 5 refresh only the notifier's label (content false,
		// label true). Any other ID goes to the superclass handler.
		switch (notification.getFeatureID(PublicationSettings.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// No children beyond those the superclass offers can be created under publication
		// settings.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return TraceabilityEditPlugin.INSTANCE;
	}

}
