/*
 * Named property definition giving a value type, a textual default value and an informative flag.
 */
package fr.brarivan.dsl.traceability;

public interface ArtifactPropertyDef extends INamed {

	ArtifactPropertyType getType();

	void setType(ArtifactPropertyType value);

	String getDefaultValue();

	void setDefaultValue(String value);

	boolean isInformative();

	void setInformative(boolean value);
}
