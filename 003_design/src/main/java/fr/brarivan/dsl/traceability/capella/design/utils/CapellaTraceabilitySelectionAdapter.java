/*
 * Maps a selected Capella Part to its type. test tells callers which selections this affects, and
 * adapt returns any other object unchanged.
 */
package fr.brarivan.dsl.traceability.capella.design.utils;

import fr.brarivan.dsl.traceability.sirius.api.ISelectionAdapter;

import org.eclipse.emf.ecore.EObject;
import org.polarsys.capella.core.data.cs.Part;

public class CapellaTraceabilitySelectionAdapter implements ISelectionAdapter {

	@Override
	public EObject adapt(EObject source) {
		Object o = source;
		if (source instanceof Part) {
			o = ((Part) source).getType();
		}
		return (EObject) o;
	}

	@Override
	public boolean test(EObject source) {
		return source instanceof Part;
	}

}
