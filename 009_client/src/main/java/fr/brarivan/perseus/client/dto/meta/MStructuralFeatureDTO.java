/*
 * Holds the data shared by the attributes and references of a metamodel: the type as a PName, the
 * lower and upper bounds, the many, ordered, required, unique and derived flags, and a
 * description. The class only stores values. Nothing here checks the bounds against each other or
 * against the many flag, and every field keeps its Java default until it is set. Subclasses decide
 * how a visitor is walked through them.
 */
package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;
import fr.brarivan.perseus.client.dto.PName;

/**
 * Shared part of attributes and references: the type, the bounds and the feature flags.
 */
public abstract class MStructuralFeatureDTO {
	private PName type;
	/**
	 * Both bounds are stored exactly as given and start at 0.
	 */
	private int lowerBound;
	private int upperBound;
	private boolean many;
	private boolean ordered;
	private boolean required;
	private boolean unique;
	private boolean derived;
	private String description;

	public PName getType() {
		return type;
	}

	public void setType(PName type) {
		this.type = type;
	}

	public int getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(int lowerBound) {
		this.lowerBound = lowerBound;
	}

	public int getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(int upperBound) {
		this.upperBound = upperBound;
	}

	public boolean isMany() {
		return many;
	}

	public void setMany(boolean many) {
		this.many = many;
	}

	public boolean isOrdered() {
		return ordered;
	}

	public void setOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean isDerived() {
		return derived;
	}

	public void setDerived(boolean derived) {
		this.derived = derived;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The name is passed in because no field of this class holds it.
	 */
	public abstract void accept(IMetamodelVisitor visitor, String sfName);
}
