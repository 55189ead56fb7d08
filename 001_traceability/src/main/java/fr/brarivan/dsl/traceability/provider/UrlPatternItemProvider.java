/*
 * Adapts a UrlPattern for EMF editors. It supplies four property rows, uses the name as the label,
 * and redraws the label when any of those four attributes changes. Descriptors are built on the
 * first request and cached in an inherited field. No children features are declared, so the item
 * has no tree children.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.UrlPattern;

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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.UrlPattern} object.
 */
public class UrlPatternItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public UrlPatternItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The superclass call allocates the list, and the adds run in display order: id, name,
		// pattern, replacement. Skipping the block on later calls stops rows from being
		// duplicated.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addPatternPropertyDescriptor(object);
			addReplacementPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The first false flag keeps the id read-only. Its label and description reuse the shared
	 * IIdentified keys.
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
	 * Name is editable and uses the shared INamed keys, so its label matches other named types.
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
	 * Pattern is editable and single-line. Its description key pairs the feature with the
	 * UrlPattern type.
	 */
	protected void addPatternPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UrlPattern_pattern_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UrlPattern_pattern_feature", "_UI_UrlPattern_type"),
				 TraceabilityPackage.Literals.URL_PATTERN__PATTERN,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Replacement has the same flags as pattern, so both can be edited side by side in the
	 * property sheet.
	 */
	protected void addReplacementPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UrlPattern_replacement_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UrlPattern_replacement_feature", "_UI_UrlPattern_type"),
				 TraceabilityPackage.Literals.URL_PATTERN__REPLACEMENT,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// The base icon comes from the plugin's resources, and overlayImage lets the superclass
		// decorate it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/UrlPattern.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		// Create actions compose this icon with a creation overlay.
		return true;
	}

	@Override
	public String getText(Object object) {
		// A non-empty name is shown alone, with no type prefix. A name of "jira" gives exactly
		// "jira", while a null or empty name gives the type label.
		String label = ((UrlPattern)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_UrlPattern_type") :
			label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are updated before any viewer notification is fired.
		updateChildren(notification);

		switch (notification.getFeatureID(UrlPattern.class)) {
			case TraceabilityPackage.URL_PATTERN__ID:
			case TraceabilityPackage.URL_PATTERN__NAME:
			case TraceabilityPackage.URL_PATTERN__PATTERN:
			case TraceabilityPackage.URL_PATTERN__REPLACEMENT:
				// Any of the four attributes can appear in the label or the property sheet, so
				// each change redraws only the label.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Every other feature is passed to the superclass.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// All _UI_ keys and the icon path above are resolved against this plugin singleton.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
