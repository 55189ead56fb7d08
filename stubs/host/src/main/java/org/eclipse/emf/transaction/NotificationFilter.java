/*
 * Stand-in for EMF Transaction's NotificationFilter (not the real library): decides which
 * notifications a ResourceSetListener is given.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class NotificationFilter {

	public abstract boolean matches(Notification notification);

	/** Accepts the notifications of the given feature. */
	public static NotificationFilter createFeatureFilter(EStructuralFeature feature) {
		return new NotificationFilter() {
			@Override
			public boolean matches(Notification notification) {
				return notification.getFeature() == feature;
			}
		};
	}
}
