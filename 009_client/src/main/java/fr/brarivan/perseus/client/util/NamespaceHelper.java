package fr.brarivan.perseus.client.util;

import fr.brarivan.dsl.traceability.UriPrefix;
import fr.brarivan.dsl.traceability.api.INamespaceHelper;
import fr.brarivan.perseus.client.dto.PName;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * An helper which stores and provides prefixes and namespace URIs.
 */
public class NamespaceHelper implements INamespaceHelper {
    private static final String AUTOMATIC_PREFIX = "p_";

    private final Map<String, String> preferredPrefixesByURI;

    private final Map<String, String> prefixesByURI;

    private final Map<String, String> urisByPrefix;

    /** The next index for a prefix. */
    private int prefixIndex;

    /**
     * Create a new namespace helper which stores the mappings handled already created prefixes, in addition to
     * creating new mappings for namespace URIs that had not yet been handled.
     *
     * @param preferredPrefixesToURI
     *            the preferred prefixes, mapped to their URI.
     */
    public NamespaceHelper(Map<String, String> preferredPrefixesToURI) {
        Map<String, String> index = new LinkedHashMap<>();
        // The index is keyed by URI; when several prefixes name the same URI, the first in
        // iteration order is kept.
        preferredPrefixesToURI.forEach((prefix, uri) -> index.putIfAbsent(uri, prefix));
        this.preferredPrefixesByURI = Collections.unmodifiableMap(index);
        this.prefixesByURI = new LinkedHashMap<>();
        this.urisByPrefix = new LinkedHashMap<>();
    }

    /**
     * Create a new namespace helper which stores the mappings handled already created prefixes, in addition to
     * creating new mappings for namespace URIs that had not yet been handled.
     *
     * @param prefixes
     *            the preferred prefixes, mapped to their URI.
     */
    public NamespaceHelper(Collection<UriPrefix> prefixes) {
        Map<String, String> index = new LinkedHashMap<>();
        // getKey() is taken as the URI and getValue() as the prefix; the first entry per URI is
        // kept.
        prefixes.forEach(prefix -> index.putIfAbsent(prefix.getKey(), prefix.getValue()));
        this.preferredPrefixesByURI = Collections.unmodifiableMap(index);
        this.prefixesByURI = new LinkedHashMap<>();
        this.urisByPrefix = new LinkedHashMap<>();
    }

    /**
     * Return the prefixed name of the given name in the given namespace, registering a prefix for the namespace
     * URI if it has none yet.
     * 
     * @param nsURI
     *            the namespace URI we use to map an automatic prefix.
     * @param name
     *            the name to prefix.
     * @return The prefixed name, as a string.
     * @see PName
     */
    @Override
    public String asPrefixedName(String nsURI, String name) {
        PName result = asPName(nsURI, name);
        return result.toString();
    }

    public PName asPName(String nsURI, String name) {
        // Once a URI has a prefix it keeps it for the life of this helper, and repeated calls
        // return the same one.
        String prefix = prefixesByURI.computeIfAbsent(nsURI, uri -> {
            String newPrefix;
            // A preferred prefix wins over an automatic one, and it is looked up only the first
            // time a URI is seen.
            if (preferredPrefixesByURI.containsKey(uri)) {
                newPrefix = preferredPrefixesByURI.get(uri);
            } else {
                // The counter only grows and skips any automatic prefix already taken: with p_0
                // already registered, the next unmapped URI gets p_1, the one after it p_2.
                do {
                    newPrefix = new StringBuilder(AUTOMATIC_PREFIX).append(prefixIndex++).toString();
                } while (urisByPrefix.containsKey(newPrefix));
            }
            // The reverse mapping is recorded in the same step so every prefix handed out can be
            // resolved back through getURI.
            urisByPrefix.put(newPrefix, uri);
            return newPrefix;
        });
        return PName.of(prefix, name);
    }

    public Map<String, String> extractPrefixes(Iterable<PName> pNames) throws IllegalArgumentException {
        Map<String, String> result = new LinkedHashMap<>();
        for (PName pName : pNames) {
            String prefix = pName.getPrefix();
            // Fails on the first prefix this helper has not handed out; each registered prefix
            // appears once, in first-seen order.
            if (!urisByPrefix.containsKey(prefix)) {
                throw new IllegalArgumentException(String.format("Prefix '%s' is not registered.", prefix));
            }
            result.putIfAbsent(prefix, urisByPrefix.get(prefix));
        }
        return result;
    }

    @Override
    public Optional<String> getURI(String prefix) {
        return Optional.ofNullable(urisByPrefix.get(prefix));
    }

    @Override
    public Optional<String> getPrefix(String uriString) {
        return Optional.ofNullable(prefixesByURI.get(uriString));
    }

    @Override
    public Set<String> knownPrefixes() {
        return urisByPrefix.keySet();
    }

    @Override
    public Set<String> knownURIs() {
        return prefixesByURI.keySet();
    }

    @Override
    public Map<String, String> getKnownURIsByPrefix() {
        return Collections.unmodifiableMap(this.urisByPrefix);
    }

    /**
     * Return the map which maps namespace URIs to their preferred prefixes.
     * 
     * @return the URIs mapped to their preferred prefixes.
     */
    public final Map<String, String> getPreferredPrefixesByURI() {
        return preferredPrefixesByURI;
    }
}
