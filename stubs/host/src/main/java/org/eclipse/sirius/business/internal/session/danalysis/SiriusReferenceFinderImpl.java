/*
 * Stand-in for Sirius' SiriusReferenceFinderImpl (Sirius is not served by any registry): maps each
 * semantic element to the descriptors and diagram elements of the session targeting it.
 */
package org.eclipse.sirius.business.internal.session.danalysis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.query.SiriusReferenceFinder;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

/**
 * Scans every session resource for decorators and descriptors targeting the given objects, grouped
 * by target; scope is ignored here, whereas Sirius narrows the search by it.
 */
public class SiriusReferenceFinderImpl implements SiriusReferenceFinder {

	private final DAnalysisSessionImpl session;

	public SiriusReferenceFinderImpl(DAnalysisSessionImpl session) {
		this.session = session;
	}

	@Override
	public Map<EObject, Collection<EObject>> getReferencingSiriusElements(Collection<EObject> semanticObjects,
			SearchScope scope) {
		Map<EObject, Collection<EObject>> result = new LinkedHashMap<>();
		Set<EObject> wanted = new HashSet<>(semanticObjects);
		for (Resource resource : session.getAllSessionResources()) {
			for (TreeIterator<EObject> it = resource.getAllContents(); it.hasNext();) {
				EObject next = it.next();
				EObject target = next instanceof DSemanticDecorator ? ((DSemanticDecorator) next).getTarget()
						: next instanceof DRepresentationDescriptor ? ((DRepresentationDescriptor) next).getTarget()
								: null;
				if (target != null && wanted.contains(target)) {
					result.computeIfAbsent(target, t -> new ArrayList<>()).add(next);
				}
			}
		}
		return result;
	}
}
