package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;

/**
 * A literal of an enumeration, with its text and its integer value.
 */
public class MEnumLiteralDTO {
	private String literal;
	private int value;

	public MEnumLiteralDTO() {
	}

	public String getLiteral() {
		return literal;
	}

	public void setLiteral(String literal) {
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void accept(IMetamodelVisitor visitor) {
		visitor.visit(this);
	}
}
