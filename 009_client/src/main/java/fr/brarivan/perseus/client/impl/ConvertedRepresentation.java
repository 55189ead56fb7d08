/*
 * Pairs an image file with its ImageDTO; the constructor throws NullPointerException if either is
 * null, and neither reference changes afterwards.
 */
package fr.brarivan.perseus.client.impl;

import fr.brarivan.perseus.client.dto.model.ImageDTO;

import java.io.File;
import java.util.Objects;

public class ConvertedRepresentation {

	private final File imageFile;

	private final ImageDTO imageDTO;

	public ConvertedRepresentation(File imageFile, ImageDTO imageDTO) {
		this.imageFile = Objects.requireNonNull(imageFile);
		this.imageDTO = Objects.requireNonNull(imageDTO);
	}

	public File getImageFile() {
		return imageFile;
	}

	public ImageDTO getImageDTO() {
		return imageDTO;
	}

}
