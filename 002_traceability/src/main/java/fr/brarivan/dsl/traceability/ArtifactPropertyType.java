/*
 * Lists the seven value types a property definition can declare. Each constant carries an int
 * code, a name and a literal, and here the name and literal are the same string. Three static
 * lookups map back to a constant: by literal through toString, by name, or by int code. Each
 * lookup returns null when nothing matches.
 */
package fr.brarivan.dsl.traceability;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ArtifactPropertyType implements Enumerator {

	STRING(0, "String", "String"), INTEGER(1, "Integer", "Integer"), DECIMAL(2, "Decimal", "Decimal"), BOOLEAN(3,
			"Boolean", "Boolean"), DATE(4, "Date", "Date"), DATE_TIME(5, "DateTime", "DateTime"), XML_LITERAL(6,
					"XMLLiteral", "XMLLiteral");

	public static final int STRING_VALUE = 0;
	public static final int INTEGER_VALUE = 1;
	public static final int DECIMAL_VALUE = 2;
	public static final int BOOLEAN_VALUE = 3;
	public static final int DATE_VALUE = 4;
	public static final int DATE_TIME_VALUE = 5;
	public static final int XML_LITERAL_VALUE = 6;

	/**
	 * The order follows the int codes, so index i holds the constant whose value is i, from STRING
	 * at 0 to XML_LITERAL at 6.
	 */
	private static final ArtifactPropertyType[] VALUES_ARRAY = new ArtifactPropertyType[] { STRING, INTEGER, DECIMAL,
			BOOLEAN, DATE, DATE_TIME, XML_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>Artifact Property Type</b></em>' enumerators.
	 */
	public static final List<ArtifactPropertyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which returns the literal, so "DateTime" gives DATE_TIME. Both
	 * "DATE_TIME" and a null argument give null.
	 */
	public static ArtifactPropertyType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ArtifactPropertyType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches on getName; because every name equals its literal, this gives the same result as
	 * get(String).
	 */
	public static ArtifactPropertyType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ArtifactPropertyType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps an int code through the constant switch; any code outside 0 to 6, such as 7 or -1,
	 * returns null.
	 */
	public static ArtifactPropertyType get(int value) {
		switch (value) {
		case STRING_VALUE:
			return STRING;
		case INTEGER_VALUE:
			return INTEGER;
		case DECIMAL_VALUE:
			return DECIMAL;
		case BOOLEAN_VALUE:
			return BOOLEAN;
		case DATE_VALUE:
			return DATE;
		case DATE_TIME_VALUE:
			return DATE_TIME;
		case XML_LITERAL_VALUE:
			return XML_LITERAL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	ArtifactPropertyType(int value, String name, String literal) {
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

	/**
	 * Returns the literal value of the enumerator, which is its string representation. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	@Override
	public String toString() {
		return literal;
	}

}
