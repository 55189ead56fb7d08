/*
 * A reference feature that records whether it is a containment, whether it points to its
 * container, and the name of its opposite.
 */
package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;
import fr.brarivan.perseus.client.dto.RefName;

public class MReferenceDTO extends MStructuralFeatureDTO {
	private boolean containment;
	private boolean container;
	/**
	 * The name of the paired reference; it stays null unless set.
	 */
	private RefName opposite;

	public boolean isContainment() {
		return containment;
	}

	public void setContainment(boolean containment) {
		this.containment = containment;
	}

	public boolean isContainer() {
		return container;
	}

	public void setContainer(boolean container) {
		this.container = container;
	}

	public RefName getOpposite() {
		return opposite;
	}

	public void setOpposite(RefName ref) {
		this.opposite = ref;
	}

	/**
	 * Dispatches to the visitor's reference overload, using the key under which the owning
	 * metaclass stores this feature.
	 */
	@Override
	public void accept(IMetamodelVisitor visitor, String feName) {
		visitor.visit(this, feName);
	}
}
