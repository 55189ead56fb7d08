package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptor;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptorsByFriend;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This is simply a helper to optimize the way to retrieve artifact descriptors information.
 * 
 */
public class IndexedFriendLinkDescriptors {

	private final GQLOslcLinkDescriptorsByFriend linkDescriptorsByFriend;

	private final Map<String, GQLOslcArtifactDescriptor> artifactDescriptorsByUrl;

	/**
	 * Constructor.
	 * 
	 * @param linkDescriptorsByFriend
	 *            the collection of {@link GQLOslcLinkDescriptor} received from a remote server.
	 */
	public IndexedFriendLinkDescriptors(GQLOslcLinkDescriptorsByFriend linkDescriptorsByFriend) {
		this.linkDescriptorsByFriend = Objects.requireNonNull(linkDescriptorsByFriend);

		// A null link list or descriptor list from the server is treated as empty.
		final Set<String> artifactURLs = Optional
				.ofNullable(linkDescriptorsByFriend.getLinkDescriptors())
				.orElseGet(Collections::emptyList).stream()
				.map(GQLOslcLinkDescriptor::getArtifactUrl)
				.collect(Collectors.toSet());

		// If the server sends the same artifact URL twice, the first descriptor is kept instead of
		// toMap throwing.
		this.artifactDescriptorsByUrl = Optional.ofNullable(linkDescriptorsByFriend.getArtifactDescriptors())
				.orElseGet(Collections::emptyList).stream()
				.collect(Collectors.toMap(GQLOslcArtifactDescriptor::getArtifactUrl, ad -> ad, (ad1, ad2) -> ad1));

		// Only a warning: links without a descriptor are still handled, because the factory falls
		// back to artifacts the repository already knows.
		if (!this.artifactDescriptorsByUrl.keySet().containsAll(artifactURLs) && PerseusClientPlugin.getPlugin() != null) {
			PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING,
					"fr.brarivan.perseus.client",
					"The Publication server has sent incomplete data: Some artifact descriptors are missing for some links."));
		}
	}

	/**
	 * Looks for an {@link GQLOslcArtifactDescriptor} for an artifact pointed at by the given URL.
	 * 
	 * @param artifactUrl
	 *            the URL of the artifact to look for
	 * @return the {@link GQLOslcArtifactDescriptor} or an empty optional if no descriptor was found.
	 */
	public Optional<GQLOslcArtifactDescriptor> findArtifactDescriptor(String artifactUrl) {
		// Unknown URLs give an empty Optional, which callers use to trigger that fallback.
		return Optional.ofNullable(this.artifactDescriptorsByUrl.get(artifactUrl));
	}

	/**
	 * @return the linkDescriptorsByFriend
	 */
	public GQLOslcLinkDescriptorsByFriend getLinkDescriptorsByFriend() {
		return linkDescriptorsByFriend;
	}

}
