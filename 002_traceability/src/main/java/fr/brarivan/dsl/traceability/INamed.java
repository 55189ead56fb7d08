/*
 * Adds a settable name on top of the string identifier.
 */
package fr.brarivan.dsl.traceability;

public interface INamed extends IIdentified {

	String getName();

	void setName(String value);

}
