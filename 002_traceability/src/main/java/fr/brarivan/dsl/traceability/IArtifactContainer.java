/*
 * Base for any EMF object that owns a list of artifacts.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IArtifactContainer extends EObject {

	EList<IArtifact> getOwnedArtifacts();

}
