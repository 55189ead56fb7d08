/*
 * Artifact package subtype that adds no members of its own.
 */
package fr.brarivan.dsl.traceability;

public interface ArtifactStore extends ArtifactPackage {

}
