/*
 * An attribute feature that hands itself and its feature name to the visitor's attribute overload.
 */
package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;

public class MAttributeDTO extends MStructuralFeatureDTO {

	@Override
	public void accept(IMetamodelVisitor visitor, String sfName) {
		visitor.visit(this, sfName);
	}

}
