/*
 * Stand-in for Sirius's DAnnotationEntry (Sirius is not served by any registry): an annotation of a DAnalysis (stand-in EMF class).
 */
package org.eclipse.sirius.viewpoint.description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DAnnotationEntry extends EObject {

	String getSource();

	EList<String> getDetails();
}
