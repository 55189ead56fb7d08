/*
 * Stand-in for Sirius's ViewpointPackage (Sirius is not served by any registry): the stand-in viewpoint EPackage (built in host.standins.emf.StandInPackages).
 */
package org.eclipse.sirius.viewpoint;

import host.standins.emf.StandInPackages;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EPackage;

public interface ViewpointPackage extends EPackage {

	ViewpointPackage eINSTANCE = StandInPackages.viewpoint();

	EAttribute getDAnalysis_SemanticResources();
}
