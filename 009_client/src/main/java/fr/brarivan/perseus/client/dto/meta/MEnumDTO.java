/*
 * An enumeration data type that holds its literals in list order.
 */
package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;

import java.util.ArrayList;
import java.util.List;

public class MEnumDTO extends MDataTypeDTO {
	private List<MEnumLiteralDTO> literals;

	public MEnumDTO() {
	}

	/**
	 * Creates an empty list on first read, so callers and accept never get null.
	 */
	public List<MEnumLiteralDTO> getLiterals() {
		if (literals == null) {
			literals = new ArrayList<>();
		}
		return literals;
	}

	public void setLiterals(List<MEnumLiteralDTO> literals) {
		this.literals = literals;
	}

	/**
	 * Because super.accept passes this as an MDataTypeDTO, the enum goes to the data type overload
	 * first, then each literal is visited in list order.
	 */
	@Override
	public void accept(IMetamodelVisitor visitor, String eName) {
		super.accept(visitor, eName);
		for (MEnumLiteralDTO dto : getLiterals()) {
			dto.accept(visitor);
		}
	}
}
