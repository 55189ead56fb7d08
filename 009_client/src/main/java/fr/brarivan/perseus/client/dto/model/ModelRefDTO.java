package fr.brarivan.perseus.client.dto.model;

import fr.brarivan.perseus.client.dto.RefName;

/**
 * A reference from one model object to another. The flags are a bit mask: 1 containment, 2
 * derived, 4 proxy, 8 other.
 */
public class ModelRefDTO {
	private String sourceUid;
	private String targetUid;
	private int index;
	private RefName type;
	private byte flags;

	public ModelRefDTO() {
	}

	public String getSourceUid() {
		return sourceUid;
	}

	public void setSourceUid(String sourceUid) {
		this.sourceUid = sourceUid;
	}

	public String getTargetUid() {
		return targetUid;
	}

	public void setTargetUid(String targetUid) {
		this.targetUid = targetUid;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public RefName getType() {
		return type;
	}

	public void setType(RefName type) {
		this.type = type;
	}

	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

}
