/*
 * Names a type by its namespace URI and local name.
 */
package fr.brarivan.dsl.traceability.api;

public interface ITypeDescriptor {
	String getNsURI();

	String getName();

	/**
	 * Joins the two parts with no separator: namespace "urn:x:" and name "Req" give "urn:x:Req". A
	 * null namespace becomes the text "null".
	 */
	default String getURI() {
		return new StringBuilder(String.valueOf(getNsURI())).append(getName()).toString();
	}
}
