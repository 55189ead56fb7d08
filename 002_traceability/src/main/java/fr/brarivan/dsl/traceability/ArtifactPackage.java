/*
 * Named artifact container that also lists nested packages of its own type.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface ArtifactPackage extends INamed, IArtifactContainer {

	EList<ArtifactPackage> getSubPackages();

}
