package fr.brarivan.perseus.client.dto.oslc;

import fr.brarivan.perseus.client.dto.PName;

/**
 * A traceability link of a model object to an artifact, as published in a repository change set.
 * The link type is a prefixed name whose prefix the change set maps to its namespace URI.
 */
public class ModelLinkDTO {

	private String artifactURL;

	private String title;

	private String objectId;

	private PName linkType;

	public ModelLinkDTO() {
	}

	public String getArtifactURL() {
		return artifactURL;
	}

	public void setArtifactURL(String artifactURL) {
		this.artifactURL = artifactURL;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public PName getLinkType() {
		return linkType;
	}

	public void setLinkType(PName linkType) {
		this.linkType = linkType;
	}

}
