/*
 * Supplies an IWorkbenchAdapter only for a list that holds exactly one Traceability element, so
 * such a selection can be labelled by TraceabilityListWorkbenchAdapter.
 */
package fr.brarivan.dsl.traceability.capella.design.utils;

import fr.brarivan.dsl.traceability.Traceability;

import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class TraceabilityListAdapterFactory implements IAdapterFactory {

	@Override
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
        if (adapterType == IWorkbenchAdapter.class && adaptableObject instanceof List) {
        	List<?> list = (List<?>) adaptableObject;
			// An empty list, a longer list or a single non-Traceability entry falls through to
			// null, the factory's way of saying no adapter.
			if (list.size() == 1 && list.get(0) instanceof Traceability) {
            	return adapterType.cast(new TraceabilityListWorkbenchAdapter());
            }
        }
        return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[]{ IWorkbenchAdapter.class };
	}

}
