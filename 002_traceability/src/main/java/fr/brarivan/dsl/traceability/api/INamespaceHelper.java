/*
 * Resolves namespace URIs to prefixes and back, exposes the known prefixes, URIs and their
 * mapping, and builds prefixed names. The static factory gives a helper that knows nothing, which
 * the empty snapshot comparison returns.
 */
package fr.brarivan.dsl.traceability.api;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * API for namespace URI <-> prefix resolution.
 */
public interface INamespaceHelper {
	
	Optional<String> getURI(String prefix);
	
	Optional<String> getPrefix(String uriString);
	
	Set<String> knownPrefixes();
	
	Set<String> knownURIs();
	
	String asPrefixedName(String uri, String name) throws IllegalArgumentException;
	
	Map<String, String> getKnownURIsByPrefix();

	/**
	 * Build an {@link INamespaceHelper} which knows no prefix and no URI.
	 */
	static INamespaceHelper emptyNamespaceHelper() {
		// Every lookup gives an empty Optional, set or map rather than null, so callers need no
		// null checks.
		return new INamespaceHelper() {
			
			@Override
			public Set<String> knownURIs() {
				return Collections.emptySet();
			}
			
			@Override
			public Set<String> knownPrefixes() {
				return Collections.emptySet();
			}
			
			@Override
			public Optional<String> getURI(String prefix) {
				return Optional.empty();
			}
			
			@Override
			public Optional<String> getPrefix(String uriString) {
				return Optional.empty();
			}
			
			@Override
			public Map<String, String> getKnownURIsByPrefix() {
				return Collections.emptyMap();
			}
			
			@Override
			public String asPrefixedName(String uri, String name) throws IllegalArgumentException {
				// With no URI known, no prefixed name can be formed, so every call is rejected
				// whatever the arguments.
				throw new IllegalArgumentException();
			}
		};
	}

}
