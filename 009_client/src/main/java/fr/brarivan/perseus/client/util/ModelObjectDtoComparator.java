/*
 * Orders model object DTOs by the natural string order of their uid.
 */
package fr.brarivan.perseus.client.util;

import fr.brarivan.perseus.client.dto.model.ModelObjectDTO;

import java.util.Comparator;

public final class ModelObjectDtoComparator implements Comparator<ModelObjectDTO> {

	/**
	 * The instance of this comparator.
	 */
	public static final ModelObjectDtoComparator INSTANCE = new ModelObjectDtoComparator();

	private ModelObjectDtoComparator() {
		// not instantiable
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(ModelObjectDTO o1, ModelObjectDTO o2) {
		// A null uid on either side throws NullPointerException instead of being ordered.
		return o1.getUid().compareTo(o2.getUid());
	}

}
