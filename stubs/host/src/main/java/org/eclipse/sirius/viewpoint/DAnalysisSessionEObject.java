/*
 * Stand-in for Sirius's DAnalysisSessionEObject (Sirius is not served by any registry): a session seen as an EObject (its controlled resources).
 */
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public interface DAnalysisSessionEObject extends EObject {

	EList<Resource> getControlledResources();
}
