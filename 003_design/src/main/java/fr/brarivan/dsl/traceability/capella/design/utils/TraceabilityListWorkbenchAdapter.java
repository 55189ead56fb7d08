/*
 * Gives workbench display behaviour to a list selection. Its children are the list entries, and
 * its label is the decoded file name of the resource holding a lone Traceability element.
 */
package fr.brarivan.dsl.traceability.capella.design.utils;

import fr.brarivan.dsl.traceability.Traceability;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class TraceabilityListWorkbenchAdapter implements IWorkbenchAdapter {

	@Override
	public Object[] getChildren(Object o) {
		if (o instanceof List) {
			return ((List<?>) o).toArray();
		} else {
			// A non-list object has no children, so it gets an empty array rather than null.
			return new Object[0];
		}
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getLabel(Object o) {
    	if (o instanceof List && ((List<?>) o).size() == 1 && ((List<?>) o).get(0) instanceof Traceability) {
    		Traceability t = (Traceability) ((List<?>) o).get(0);
    		// URI.decode turns escapes back into characters, so a last segment my%20trace is shown
    		// as my trace.
    		return URI.decode(t.eResource().getURI().lastSegment());
    	}
		return null;
	}

	@Override
	public Object getParent(Object o) {
		return null;
	}

}
