/*
 * Named artifact type that owns property definitions and exposes a read-only URI.
 */
package fr.brarivan.dsl.traceability;

import org.eclipse.emf.common.util.EList;

public interface ArtifactType extends INamed {

	EList<ArtifactPropertyDef> getOwnedPropertyDefinitions();

	String getUri();
}
