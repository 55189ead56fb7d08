/*
 * Splits a URI into a namespace prefix and a local name, or joins the two to build the URI, so
 * that prefix + localName is the URI's full text.
 */
package fr.brarivan.perseus.client.dto;

import java.net.URI;
import java.util.Objects;
import java.util.Optional;

public class URIRef {

	private final URI uri;
	private final String prefix;
	private final String localName;

	public URIRef(URI uri) {
		this.uri = Objects.requireNonNull(uri);
		this.localName = Optional.ofNullable(uri.getFragment()).orElseGet(() -> {
			String[] split = uri.getPath().split("/", -1);
			return split[split.length - 1];
		});
		String uriStr = uri.toString();
		this.prefix = uriStr.substring(0, uriStr.length() - localName.length());
	}

	public URIRef(String prefix, String localName) {
		super();
		this.localName = Objects.requireNonNull(localName);
		this.prefix = Objects.requireNonNull(prefix);
		// Only prefixes ending in "/" or "#" are accepted.
		if (!prefix.endsWith("/") && !prefix.endsWith("#")) {
			throw new IllegalArgumentException(
					"The NsURI prefix of a URI Reference must end with a slash '/' or a hash sign '#'");
		}
		this.uri = URI.create(prefix + localName);
	}

	public URI getUri() {
		return uri;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getLocalName() {
		return localName;
	}

}
