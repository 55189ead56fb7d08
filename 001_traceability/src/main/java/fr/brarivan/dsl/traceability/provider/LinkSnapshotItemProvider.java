package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.LinkSnapshot} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public class LinkSnapshotItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public LinkSnapshotItemProvider(AdapterFactory adapterFactory) {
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
		// All three properties are read-only (settable false), so the property sheet cannot change
		// a snapshot.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addArtifactURLPropertyDescriptor(object);
			addDirectionPropertyDescriptor(object);
			addTypeNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Artifact URL feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addArtifactURLPropertyDescriptor(Object object) {
		// The artifact URL is read-only, single-line, and has unsorted choices.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkSnapshot_artifactURL_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkSnapshot_artifactURL_feature", "_UI_LinkSnapshot_type"),
				 TraceabilityPackage.Literals.LINK_SNAPSHOT__ARTIFACT_URL,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Direction feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDirectionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkSnapshot_direction_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkSnapshot_direction_feature", "_UI_LinkSnapshot_type"),
				 TraceabilityPackage.Literals.LINK_SNAPSHOT__DIRECTION,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Type Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addTypeNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkSnapshot_typeName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkSnapshot_typeName_feature", "_UI_LinkSnapshot_type"),
				 TraceabilityPackage.Literals.LINK_SNAPSHOT__TYPE_NAME,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns LinkSnapshot.png.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/LinkSnapshot.png"));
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
		String label = ((LinkSnapshot)object).getTypeName();
		// When a type name is present, the label is the type label followed by a space and that
		// name. For example, a type name of "Requirement" gives "<type label> Requirement". A null
		// or empty type name gives the type label alone.
		return label == null || label.length() == 0 ?
			getString("_UI_LinkSnapshot_type") :
			getString("_UI_LinkSnapshot_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired.
		updateChildren(notification);

		// Changes to these feature IDs refresh only the notifier's label (content false, label
		// true). Any other ID goes to the superclass handler.
		switch (notification.getFeatureID(LinkSnapshot.class)) {
			case 0:
			case 1:
			case 2:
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
		// No children beyond those the superclass offers can be created under a snapshot.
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
     * Link snapshots cannot be copied.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     */
    @Override
    protected Command createCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
        // The copy command is always unexecutable. As a result, a copy that includes a snapshot
        // reports that it cannot execute, and snapshots are never duplicated through copy or
        // paste.
        return UnexecutableCommand.INSTANCE;
    }

}
