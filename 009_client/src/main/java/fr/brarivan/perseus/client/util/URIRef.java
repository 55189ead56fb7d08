package fr.brarivan.perseus.client.util;

import java.net.URI;
import java.util.Objects;
import java.util.Optional;

/**
 * Supports the separation of a reference URI between the prefix and the local name.
 */
public class URIRef {

    private final URI uri;

    private final String prefix;

    private final String localName;

    /**
     * Instantiate a new URIRef object out of a given URI.
     * 
     * @param uri any URI; the local name is its fragment, or else the last segment of its path.
     */
    public URIRef(URI uri) {
        this.uri = Objects.requireNonNull(uri);
        this.localName = Optional.ofNullable(uri.getFragment()).orElseGet(() -> {
            String path = uri.getPath();
            return path.substring(path.lastIndexOf('/') + 1);
        });
        String uriStr = uri.toString();
        prefix = uriStr.substring(0, uriStr.length() - localName.length());
    }

    /**
     * Retrieve the internal URI.
     * 
     * @return the given URI
     */
    public URI getUri() {
        return uri;
    }

    /**
     * Get the namespace prefix on the URI.
     * 
     * @return the namespace prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Get the local name on the URI.
     * 
     * @return the local name on the URI
     */
    public String getLocalName() {
        return localName;
    }
}
