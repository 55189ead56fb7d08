/*
 * Declares callbacks for walking a metamodel: one for the metamodel itself, one each for
 * metaclasses, data types, enums, attributes and references, which also receive a name string, and
 * one for enum literals, which receives only the literal.
 */
package fr.brarivan.perseus.client.dto;

import fr.brarivan.perseus.client.dto.meta.MAttributeDTO;
import fr.brarivan.perseus.client.dto.meta.MDataTypeDTO;
import fr.brarivan.perseus.client.dto.meta.MEnumDTO;
import fr.brarivan.perseus.client.dto.meta.MEnumLiteralDTO;
import fr.brarivan.perseus.client.dto.meta.MReferenceDTO;
import fr.brarivan.perseus.client.dto.meta.MetaclassDTO;
import fr.brarivan.perseus.client.dto.meta.MetamodelDTO;

public interface IMetamodelVisitor {

	public void visit(MetamodelDTO metamodelDTO);
	public void visit(MetaclassDTO metaclassDTO, String pName);
	public void visit(MDataTypeDTO mDataTypeDTO, String pName);
	public void visit(MEnumDTO mEnumDTO, String pName);
	public void visit(MAttributeDTO mAttributeDTO, String pName);
	public void visit(MReferenceDTO mReferenceDTO, String mcPName);
	public void visit(MEnumLiteralDTO mEnumLiteralDTO);
}
