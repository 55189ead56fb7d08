/*
 * Extends the SynchronizationPoint item provider with a job id row, its own icon and label, and
 * handling for job id changes. The parent supplies the id, name and traceability snapshot rows,
 * the creation-image setting and the resource locator.
 */
package fr.brarivan.dsl.traceability.provider;

import fr.brarivan.dsl.traceability.Publication;
import fr.brarivan.dsl.traceability.TraceabilityPackage;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link fr.brarivan.dsl.traceability.Publication} object.
 */
public class PublicationItemProvider extends SynchronizationPointItemProvider {

	public PublicationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is still null here, so the parent call builds id, name and traceability
		// snapshots, and job id is appended as the fourth row. Later calls reuse the cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addJobIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Job id is an editable single-line attribute with the generic value icon.
	 */
	protected void addJobIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Publication_jobId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Publication_jobId_feature", "_UI_Publication_type"),
				 TraceabilityPackage.Literals.PUBLICATION__JOB_ID,
				 true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Publication.png"));
	}

	@Override
	public String getText(Object object) {
		// A null or empty name falls back to the localized Publication type label. Otherwise the
		// name is shown alone.
		String label = ((Publication)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Publication_type") :
			label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Publication.class)) {
			case TraceabilityPackage.PUBLICATION__JOB_ID:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Other features, id and name among them, go to the parent's notifyChanged. That method
		// calls updateChildren again and turns id and name changes into label refreshes.
		super.notifyChanged(notification);
	}

}
