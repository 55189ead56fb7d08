/*
 * Named pair of a pattern string and its replacement string.
 */
package fr.brarivan.dsl.traceability;

public interface UrlPattern extends INamed {
	String getPattern();

	void setPattern(String value);

	String getReplacement();

	void setReplacement(String value);
}
