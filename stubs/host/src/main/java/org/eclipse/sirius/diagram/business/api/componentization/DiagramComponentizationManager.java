/*
 * Stand-in for Sirius' DiagramComponentizationManager (Sirius is not served by any registry): the
 * layers of a diagram description (default and additional layers) followed by those that the given
 * viewpoints' DiagramExtensionDescriptions add to it (representationName = the description's name,
 * or empty for every diagram).
 */
package org.eclipse.sirius.diagram.business.api.componentization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.sirius.diagram.description.DiagramDescription;
import org.eclipse.sirius.diagram.description.Layer;
import org.eclipse.sirius.viewpoint.description.Viewpoint;

public class DiagramComponentizationManager {

	public List<Layer> getAllLayers(Collection<Viewpoint> viewpoints, DiagramDescription description) {
		List<Layer> result = new ArrayList<>();
		String descriptionName = null;
		if (description != null) {
			Object defaultLayer = get(description, "defaultLayer"); //$NON-NLS-1$
			if (defaultLayer instanceof Layer) {
				result.add((Layer) defaultLayer);
			}
			addLayers(result, get(description, "additionalLayers")); //$NON-NLS-1$
			descriptionName = (String) get(description, "name"); //$NON-NLS-1$
		}
		for (Viewpoint viewpoint : viewpoints) {
			Object extensions = get(viewpoint, "ownedRepresentationExtensions"); //$NON-NLS-1$
			if (extensions instanceof Collection) {
				for (Object extension : (Collection<?>) extensions) {
					String target = (String) get((EObject) extension, "representationName"); //$NON-NLS-1$
					if (target == null || target.isEmpty() || target.equals(descriptionName)) {
						addLayers(result, get((EObject) extension, "layers")); //$NON-NLS-1$
					}
				}
			}
		}
		return result;
	}

	private static void addLayers(List<Layer> result, Object layers) {
		if (layers instanceof Collection) {
			for (Object layer : (Collection<?>) layers) {
				if (layer instanceof Layer && !result.contains(layer)) {
					result.add((Layer) layer);
				}
			}
		}
	}

	private static Object get(EObject object, String feature) {
		EStructuralFeature f = object == null ? null : object.eClass().getEStructuralFeature(feature);
		return f == null ? null : object.eGet(f);
	}
}
