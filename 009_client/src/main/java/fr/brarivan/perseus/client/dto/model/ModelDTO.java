package fr.brarivan.perseus.client.dto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A model on the server: its id, name, description and icon, with its root objects, the
 * references between objects, the proxies to objects of other models and the diagram images. The
 * lists are created on demand, so the getters never return null.
 */
public class ModelDTO {
	private Long id;
	private String name;
	private String description;
	private String iconHash;
	private List<ModelObjectDTO> roots;
	private List<ModelRefDTO> references;
	private List<ModelProxyDTO> proxies;
	private List<ImageDTO> images;

	public ModelDTO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconHash() {
		return iconHash;
	}

	public void setIconHash(String iconHash) {
		this.iconHash = iconHash;
	}

	public List<ModelObjectDTO> getRoots() {
		if (roots == null) {
			roots = new ArrayList<>();
		}
		return roots;
	}

	public List<ModelRefDTO> getReferences() {
		if (references == null) {
			references = new ArrayList<>();
		}
		return references;
	}

	public List<ModelProxyDTO> getProxies() {
		if (proxies == null) {
			proxies = new ArrayList<>();
		}
		return proxies;
	}

	public List<ImageDTO> getImages() {
		if (images == null) {
			images = new ArrayList<>();
		}
		return images;
	}

}
