package fr.brarivan.perseus.client.impl.graphql;

/**
 * A link the server holds between a model object and an artifact, with the link type.
 */
public class GQLOslcLinkDescriptor {

	private String artifactUrl;

	private GQLTypeDescriptor type;

	private String objectId;

	public String getArtifactUrl() {
		return artifactUrl;
	}

	public void setArtifactUrl(String artifactUrl) {
		this.artifactUrl = artifactUrl;
	}

	public GQLTypeDescriptor getType() {
		return type;
	}

	public void setType(GQLTypeDescriptor type) {
		this.type = type;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

}
