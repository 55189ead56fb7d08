/*
 * Defines four impact kinds as an EMF enumerator, each with an int value, a name and a literal
 * that here equals the name. Lookup by literal, by name or by value checks only these four
 * constants and returns null when none matches.
 */
package fr.brarivan.dsl.traceability;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Impact Type</b></em>'.
 */
public enum ImpactType implements Enumerator {

	/**
	 * Values run from 0 to 3 in declaration order, matching the _VALUE constants and the order of
	 * VALUES_ARRAY.
	 */
	FOLLOWS_LINK(0, "FOLLOWS_LINK", "FOLLOWS_LINK"), OPPOSITE_LINK(1, "OPPOSITE_LINK", "OPPOSITE_LINK"), SYMMETRIC_IMPACT(2, "SYMMETRIC_IMPACT", "SYMMETRIC_IMPACT"), NO_IMPACT(3, "NO_IMPACT", "NO_IMPACT");

	public static final int FOLLOWS_LINK_VALUE = 0;
	public static final int OPPOSITE_LINK_VALUE = 1;
	public static final int SYMMETRIC_IMPACT_VALUE = 2;
	public static final int NO_IMPACT_VALUE = 3;

	private static final ImpactType[] VALUES_ARRAY = new ImpactType[] { FOLLOWS_LINK, OPPOSITE_LINK, SYMMETRIC_IMPACT, NO_IMPACT, };

	/**
	 * A public read-only list of all the '<em><b>Impact Type</b></em>' enumerators.
	 */
	public static final List<ImpactType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which returns the literal. A null or unknown literal returns null
	 * instead of throwing.
	 */
	public static ImpactType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ImpactType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Because each name equals its literal here, getByName and get(String) return the same
	 * constant for the same text.
	 */
	public static ImpactType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ImpactType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * 3 returns NO_IMPACT, while 4 or -1 matches no case and returns null.
	 */
	public static ImpactType get(int value) {
		switch (value) {
		case FOLLOWS_LINK_VALUE:
			return FOLLOWS_LINK;
		case OPPOSITE_LINK_VALUE:
			return OPPOSITE_LINK;
		case SYMMETRIC_IMPACT_VALUE:
			return SYMMETRIC_IMPACT;
		case NO_IMPACT_VALUE:
			return NO_IMPACT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	ImpactType(int value, String name, String literal) {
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
