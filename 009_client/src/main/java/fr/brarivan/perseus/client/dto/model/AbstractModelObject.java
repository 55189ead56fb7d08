/*
 * Holds the fields shared by objects inside a model: the model id, a string uid, a name, the
 * metaclass name and an icon hash. Full model objects and proxies both extend it.
 */
package fr.brarivan.perseus.client.dto.model;

import fr.brarivan.perseus.client.dto.PName;

public abstract class AbstractModelObject {

	/**
	 * A primitive, so it reads 0 until set.
	 */
	private long modelId;
	private String uid;
	private String name;
	private PName metaclass;
	private String iconHash;

	public AbstractModelObject() {
		super();
	}

	public long getModelId() {
		return modelId;
	}

	public void setModelId(long ownerId) {
		this.modelId = ownerId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String label) {
		this.name = label;
	}

	public PName getMetaclass() {
		return metaclass;
	}

	public void setMetaclass(PName metaclass) {
		this.metaclass = metaclass;
	}

	public String getIconHash() {
		return iconHash;
	}

	public void setIconHash(String iconHash) {
		this.iconHash = iconHash;
	}

}
