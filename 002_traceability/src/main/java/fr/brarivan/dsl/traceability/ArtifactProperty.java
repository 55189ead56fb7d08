/*
 * Identified pair of a property definition and its value, held as a string.
 */
package fr.brarivan.dsl.traceability;

public interface ArtifactProperty extends IIdentified {

	ArtifactPropertyDef getDefinition();

	void setDefinition(ArtifactPropertyDef value);

	String getValue();

	void setValue(String value);
}
