package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.LinkRange;
import fr.brarivan.dsl.traceability.TraceabilityPackage;
import fr.brarivan.dsl.traceability.edit.commands.IdentifiedInitializeCopyCommand;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.LinkRange} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class LinkRangeItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public LinkRangeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built only on the first call and then cached for every object this
		// provider adapts. The add calls below set the order in which properties appear.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The Id property is read-only (settable false), single-line, with unsorted choices.
			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addLinkTypePropertyDescriptor(object);
			addLocalRangePropertyDescriptor(object);
			addArtifactRangePropertyDescriptor(object);
			addImpactPropertyDescriptor(object);
			addDirectionConstraintPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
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
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_INamed_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_INamed_name_feature", "_UI_INamed_type"),
				 TraceabilityPackage.Literals.INAMED__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Link Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addLinkTypePropertyDescriptor(Object object) {
		// This descriptor can be edited and offers its choices sorted. It has no static image, so
		// its value's own image is shown.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkRange_linkType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkRange_linkType_feature", "_UI_LinkRange_type"),
				 TraceabilityPackage.Literals.LINK_RANGE__LINK_TYPE,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Local Range feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addLocalRangePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkRange_localRange_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkRange_localRange_feature", "_UI_LinkRange_type"),
				 TraceabilityPackage.Literals.LINK_RANGE__LOCAL_RANGE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Artifact Range feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addArtifactRangePropertyDescriptor(Object object) {
		// This descriptor can be edited and offers its choices sorted. Like the link type, it has
		// no static image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkRange_artifactRange_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkRange_artifactRange_feature", "_UI_LinkRange_type"),
				 TraceabilityPackage.Literals.LINK_RANGE__ARTIFACT_RANGE,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Impact feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addImpactPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkRange_impact_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkRange_impact_feature", "_UI_LinkRange_type"),
				 TraceabilityPackage.Literals.LINK_RANGE__IMPACT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Direction Constraint feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDirectionConstraintPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkRange_directionConstraint_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkRange_directionConstraint_feature", "_UI_LinkRange_type"),
				 TraceabilityPackage.Literals.LINK_RANGE__DIRECTION_CONSTRAINT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns LinkRange.png.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// The base icon is passed through overlayImage, so any overlay the framework applies to
		// this object is drawn on top of it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/LinkRange.png"));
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
		// A null or empty name falls back to the type label, so the tree never shows a blank
		// entry.
		String label = ((LinkRange)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_LinkRange_type") :
			label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before listeners are told anything, so viewers refresh
		// against current children.
		updateChildren(notification);

		// Changes to these feature IDs refresh only the notifier's label (content false, label
		// true). Any other ID, such as 2 or 4, goes to the superclass handler instead.
		switch (notification.getFeatureID(LinkRange.class)) {
			case 0:
			case 1:
			case 3:
			case 5:
			case 6:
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
		// No children beyond those the superclass offers can be created under a link range.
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

    /**
     * Uses an initialize copy command that skips ID attributes and references.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     */
    protected Command createInitializeCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
        // This overrides the framework's initialize-copy step. Copying a link range keeps its
        // non-ID attributes but drops its ID attributes and all its references.
        return new IdentifiedInitializeCopyCommand(domain, owner, helper);
    }

}
