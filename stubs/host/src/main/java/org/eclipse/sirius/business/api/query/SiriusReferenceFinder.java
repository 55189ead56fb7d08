/*
 * Stand-in for Sirius' SiriusReferenceFinder (Sirius is not served by any registry): finds the
 * Sirius elements of a session that point at semantic elements.
 */
package org.eclipse.sirius.business.api.query;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public interface SiriusReferenceFinder {

	/** Where to search; null searches the whole session. */
	enum SearchScope {
	}

	Map<EObject, Collection<EObject>> getReferencingSiriusElements(Collection<EObject> semanticObjects,
			SearchScope scope);
}
