/*
 * Groups the link descriptors and artifact descriptors that come from one friend URL, with a flag
 * saying whether that friend was available.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.List;

public class GQLOslcLinkDescriptorsByFriend {

	private String friendURL;

	/**
	 * Defaults to false, so an instance reads as unavailable until a value is set.
	 */
	private boolean available;

	/**
	 * Stays null until set; no empty list is created.
	 */
	private List<GQLOslcLinkDescriptor> linkDescriptors;

	private List<GQLOslcArtifactDescriptor> artifactDescriptors;

	public String getFriendURL() {
		return friendURL;
	}

	public void setFriendURL(String friendURL) {
		this.friendURL = friendURL;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public List<GQLOslcLinkDescriptor> getLinkDescriptors() {
		return linkDescriptors;
	}

	public void setLinkDescriptors(List<GQLOslcLinkDescriptor> linkDescriptors) {
		this.linkDescriptors = linkDescriptors;
	}

	public final List<GQLOslcArtifactDescriptor> getArtifactDescriptors() {
		return artifactDescriptors;
	}

	public final void setArtifactDescriptors(List<GQLOslcArtifactDescriptor> artifactDescriptors) {
		this.artifactDescriptors = artifactDescriptors;
	}


}
