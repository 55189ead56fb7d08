/*
 * A classifier for data types that carries a serializable flag; enums extend it.
 */
package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;

public class MDataTypeDTO extends MClassifierDTO {
	private boolean serializable;

	public MDataTypeDTO() {
	}

	public boolean isSerializable() {
		return serializable;
	}

	public void setSerializable(boolean serializable) {
		this.serializable = serializable;
	}

	/**
	 * Visits only this type; MEnumDTO calls this first and then visits its literals.
	 */
	@Override
	public void accept(IMetamodelVisitor visitor, String dataTypeName) {
		visitor.visit(this, dataTypeName);
	}
}
