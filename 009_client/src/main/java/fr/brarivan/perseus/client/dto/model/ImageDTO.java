package fr.brarivan.perseus.client.dto.model;

import java.util.List;
import java.util.Map;

/**
 * A diagram image. The model carries the full image data once; a diagram object points to it by
 * hash and adds its image map: one area per shown model object, with the object's uid and its
 * rectangle in the image ({@code uid}, {@code x}, {@code y}, {@code width}, {@code height}).
 */
public class ImageDTO {
	private String mimeType;
	private byte[] data;
	private String hash;
	private int width;
	private int height;
	private List<Map<String, Object>> imageMap;

	public ImageDTO() {
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public List<Map<String, Object>> getImageMap() {
		return imageMap;
	}

	public void setImageMap(List<Map<String, Object>> imageMap) {
		this.imageMap = imageMap;
	}

}
