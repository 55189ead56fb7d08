/*
 * Orders model reference DTOs by the natural string order of their target uid.
 */
package fr.brarivan.perseus.client.util;

import fr.brarivan.perseus.client.dto.model.ModelRefDTO;

import java.util.Comparator;

public final class ModelRefDtoComparator implements Comparator<ModelRefDTO> {

	/**
	 * The instance of this comparator.
	 */
	public static final ModelRefDtoComparator INSTANCE = new ModelRefDtoComparator();

	private ModelRefDtoComparator() {
		// not instantiable
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(ModelRefDTO o1, ModelRefDTO o2) {
		// A null target uid on either side throws NullPointerException instead of being ordered.
		return o1.getTargetUid().compareTo(o2.getTargetUid());
	}

}
