package fr.brarivan.perseus.client.impl.graphql;

/**
 * A remote tool the server is an OAuth friend of: its name, its type (such as "JAMA") and the URI
 * of its root services document.
 */
public class GQLOAuthFriend {

	private String name;

	private String type;

	private String rootServicesURI;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRootServicesURI() {
		return rootServicesURI;
	}

	public void setRootServicesURI(String rootServicesURI) {
		this.rootServicesURI = rootServicesURI;
	}

}
