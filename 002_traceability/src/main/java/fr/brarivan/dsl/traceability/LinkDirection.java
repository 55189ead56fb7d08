/*
 * Defines two link directions as an EMF enumerator with the same lookups as other EMF enums: by
 * literal, by name and by int value, each returning null when nothing matches.
 */
package fr.brarivan.dsl.traceability;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Link Direction</b></em>'.
 * Values match the directed literals of {@link LinkDirectionConstraint} (LinkRangeSupport compares them by value).
 */
public enum LinkDirection implements Enumerator {

	/**
	 * Values start at 1, so no constant has the value 0.
	 */
	MODEL_TO_ARTIFACT(1, "MODEL_TO_ARTIFACT", "MODEL_TO_ARTIFACT"), ARTIFACT_TO_MODEL(2, "ARTIFACT_TO_MODEL", "ARTIFACT_TO_MODEL");

	public static final int MODEL_TO_ARTIFACT_VALUE = 1;
	public static final int ARTIFACT_TO_MODEL_VALUE = 2;

	private static final LinkDirection[] VALUES_ARRAY = new LinkDirection[] { MODEL_TO_ARTIFACT, ARTIFACT_TO_MODEL, };

	/**
	 * A public read-only list of all the '<em><b>Link Direction</b></em>' enumerators.
	 */
	public static final List<LinkDirection> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares with toString, which returns the literal. Null or unknown text gives null.
	 */
	public static LinkDirection get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LinkDirection result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Names equal literals here, so this returns the same result as get(String).
	 */
	public static LinkDirection getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LinkDirection result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only 1 and 2 map to constants. get(0), the usual default for an unset int, returns null.
	 */
	public static LinkDirection get(int value) {
		switch (value) {
		case MODEL_TO_ARTIFACT_VALUE:
			return MODEL_TO_ARTIFACT;
		case ARTIFACT_TO_MODEL_VALUE:
			return ARTIFACT_TO_MODEL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	LinkDirection(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}

}
