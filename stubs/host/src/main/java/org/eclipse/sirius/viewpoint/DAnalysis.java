/*
 * Stand-in for Sirius's DAnalysis (Sirius is not served by any registry): the root of a session file: semantic resources, views, annotations (stand-in EMF class).
 */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.business.api.resource.ResourceDescriptor;
import org.eclipse.sirius.viewpoint.description.DAnnotationEntry;

public interface DAnalysis extends EObject {

	String getUid();

	EList<ResourceDescriptor> getSemanticResources();

	EList<DView> getOwnedViews();

	EList<DView> getSelectedViews();

	EList<DAnalysis> getReferencedAnalysis();

	EList<DAnnotationEntry> getEAnnotations();
}
