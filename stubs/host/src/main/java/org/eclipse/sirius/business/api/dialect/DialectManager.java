/*
 * Stand-in for Sirius' DialectManager (Sirius is not served by any registry): lists the
 * representation descriptors of a session; refreshing a representation does nothing here (nothing
 * is drawn).
 */
package org.eclipse.sirius.business.api.dialect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DAnalysis;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DView;

public final class DialectManager {

	public static final DialectManager INSTANCE = new DialectManager();

	private DialectManager() {
	}

	/** Nothing to compute: the stand-in representations hold their elements as they are. */
	public void refresh(DRepresentation representation, IProgressMonitor monitor) {
		// no renderer, no mapping evaluation
	}

	public Collection<DRepresentationDescriptor> getAllRepresentationDescriptors(Session session) {
		List<DRepresentationDescriptor> result = new ArrayList<>();
		for (Resource resource : session.getAllSessionResources()) {
			for (EObject root : resource.getContents()) {
				if (root instanceof DAnalysis) {
					for (DView view : ((DAnalysis) root).getOwnedViews()) {
						result.addAll(view.getOwnedRepresentationDescriptors());
					}
				}
			}
		}
		return result;
	}
}
