package fr.brarivan.perseus.client.impl.graphql;

/**
 * The global configuration assigned to a model: its URI, its title and the URL of the friend that
 * serves it.
 */
public class GQLOslcConfiguration {

	private String uri;

	private String title;

	private String friendUrl;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFriendUrl() {
		return friendUrl;
	}

	public void setFriendUrl(String friendUrl) {
		this.friendUrl = friendUrl;
	}

}
