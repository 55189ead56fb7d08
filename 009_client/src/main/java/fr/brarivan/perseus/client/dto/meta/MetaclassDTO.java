/*
 * A metaclass is a classifier with abstract and interface flags, named structural features, and
 * the names of its superclasses. Its accept visits the metaclass itself and then each feature in
 * sorted name order, so the walk stays the same whatever order the map holds. The static unknown()
 * returns one shared placeholder named Unknown, whose uid and metamodel uid are both -1.
 */
package fr.brarivan.perseus.client.dto.meta;

import fr.brarivan.perseus.client.dto.IMetamodelVisitor;
import fr.brarivan.perseus.client.dto.PName;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetaclassDTO extends MClassifierDTO {
	/**
	 * Built once in the static block. Every call to unknown() returns this same instance, and its
	 * setters stay public, so a change made through one holder is seen by all.
	 */
	private static final MetaclassDTO UNKNOWN_MC;
	static {
		UNKNOWN_MC = new MetaclassDTO();
		UNKNOWN_MC.setName("Unknown");
		UNKNOWN_MC.setDescription("Unknown Meta-class");
		UNKNOWN_MC.setUid(-1L);
		UNKNOWN_MC.setMetamodelUid(-1L);
		UNKNOWN_MC.setMetamodelURI(URI.create("http://www.vendor.example/perseus/unknown"));
	}

	private boolean isAbstract;
	private boolean isInterface;
	private Map<String, MStructuralFeatureDTO> structuralFeatures;
	private List<PName> superClasses;

	public MetaclassDTO() {
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean phantom) {
		this.isAbstract = phantom;
	}

	public boolean isInterface() {
		return isInterface;
	}

	public void setInterface(boolean isInterface) {
		this.isInterface = isInterface;
	}

	/**
	 * Keys are feature names, and accept passes each key to that feature as its name; the map is
	 * created empty and insertion-ordered on first read.
	 */
	public Map<String, MStructuralFeatureDTO> getStructuralFeatures() {
		if (structuralFeatures == null) {
			structuralFeatures = new LinkedHashMap<>();
		}
		return structuralFeatures;
	}

	public void setStructuralFeatures(Map<String, MStructuralFeatureDTO> structuralFeatures) {
		this.structuralFeatures = structuralFeatures;
	}
	
	public List<PName> getSuperClasses() {
		if (superClasses == null) {
			superClasses = new ArrayList<PName>();
		}
		return superClasses;
	}

	public void setSuperClasses(List<PName> superClasses) {
		this.superClasses = superClasses;
	}

	@Override
	public void accept(IMetamodelVisitor visitor, String name) {
		visitor.visit(this, name);

		// Copies the keys before sorting so the map itself is untouched. For example, keys zeta
		// and alpha are visited as alpha, then zeta.
		List<String> sfNames = new ArrayList<>(getStructuralFeatures().keySet());
		sfNames.sort(Comparator.naturalOrder());

		for (String feName : sfNames) {
			MStructuralFeatureDTO dto = getStructuralFeatures().get(feName);
			dto.accept(visitor, feName);
		}
	}

	public static MetaclassDTO unknown() {
		return UNKNOWN_MC;
	}
}
