/*
 * Stand-in for Sirius' DialectManager (Sirius is not served by any registry): lists the
 * representation descriptors of a session; refreshing a representation does nothing here (nothing
 * is drawn).
 */
package org.eclipse.sirius.business.api.dialect;

import host.standins.emf.SiriusObjects;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;

public final class DialectManager {

	public static final DialectManager INSTANCE = new DialectManager();

	private DialectManager() {
	}

	/** Nothing to compute: the stand-in representations hold their elements as they are. */
	public void refresh(DRepresentation representation, IProgressMonitor monitor) {
		// no renderer, no mapping evaluation
	}

	public Collection<DRepresentationDescriptor> getAllRepresentationDescriptors(Session session) {
		return SiriusObjects.descriptors(session.getAllSessionResources());
	}
}
