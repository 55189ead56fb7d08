/*
 * Joins the artifact contract with a string id and declares nothing new.
 */
package fr.brarivan.dsl.traceability;

public interface Artifact extends IArtifact, IIdentified {

}
