/*
 * Adapts a LinkType model object for EMF editors with six property rows, an icon and a label taken
 * from its name. The row list is built on the first getPropertyDescriptors call and reused
 * afterwards. Id and uri are read-only, inverse and artifact range are editable references with
 * sorted choices, and name and impact are editable attributes. notifyChanged maps changes to id,
 * name, impact and uri to label refreshes and passes everything else to the superclass.
 */
package fr.brarivan.dsl.traceability.provider;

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
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.LinkType} object.
 */
public class LinkTypeItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
			IItemLabelProvider, IItemPropertySource {

	public LinkTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached. The super call creates it, and the calls below fix
		// the row order from id through uri.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addInversePropertyDescriptor(object);
			addImpactPropertyDescriptor(object);
			addArtifactRangePropertyDescriptor(object);
			addUriPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Passing false for settable shows the id without allowing edits.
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
	 * Inverse points at another object, so it is a settable reference row with sort-choices on and
	 * no static image.
	 */
	protected void addInversePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkType_inverse_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkType_inverse_feature", "_UI_LinkType_type"),
				 TraceabilityPackage.Literals.LINK_TYPE__INVERSE,
				 true, false, true, null, null, null));
	}

	protected void addImpactPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkType_impact_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkType_impact_feature", "_UI_LinkType_type"),
				 TraceabilityPackage.Literals.LINK_TYPE__IMPACT,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Artifact range uses the same reference settings as inverse: settable, sorted choices, no
	 * static image.
	 */
	protected void addArtifactRangePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkType_artifactRange_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkType_artifactRange_feature", "_UI_LinkType_type"),
				 TraceabilityPackage.Literals.LINK_TYPE__ARTIFACT_RANGE,
				 true, false, true, null, null, null));
	}

	/**
	 * Unlike name and impact, uri passes false for settable, so this row is read-only even though
	 * the Domain uri row is editable.
	 */
	protected void addUriPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_LinkType_uri_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LinkType_uri_feature", "_UI_LinkType_type"),
				 TraceabilityPackage.Literals.LINK_TYPE__URI,
				 false, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/LinkType.png"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// A null or empty name falls back to the localized type label. Otherwise the name is shown
		// alone, with no type prefix, unlike the Link label.
		String label = ((LinkType)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_LinkType_type") :
			label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are refreshed before any viewer notification.
		updateChildren(notification);

		switch (notification.getFeatureID(LinkType.class)) {
			case TraceabilityPackage.LINK_TYPE__ID:
			case TraceabilityPackage.LINK_TYPE__NAME:
			case TraceabilityPackage.LINK_TYPE__IMPACT:
			case TraceabilityPackage.LINK_TYPE__URI:
				// This is a label-only refresh for attribute changes. The return prevents a
				// second, raw forward from the superclass.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Changes to inverse, artifact range and any other feature are forwarded unchanged by the
		// superclass.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key and image path in this class resolves through this locator.
		return TraceabilityEditPlugin.INSTANCE;
	}

}
