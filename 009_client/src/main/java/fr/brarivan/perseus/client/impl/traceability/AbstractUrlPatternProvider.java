package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.TraceabilityFactory;
import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;

import java.net.URI;
import java.util.UUID;

/**
 * Generates the appropriate list of default {@link UrlPattern patterns} for URL rewriting for every OSLC Tool.
 * 
 */
public abstract class AbstractUrlPatternProvider implements IUrlPatternProvider {

	/**
	 * Creates a URL pattern with the given name, pattern and replacement.
	 * 
	 * @param name
	 *            the name of the URL pattern.
	 * @param pattern
	 *            the RegExp pattern.
	 * @param replacement
	 *            the RegExp replacement string.
	 * 
	 * @return the URL pattern.
	 */
	protected UrlPattern createUrlPattern(String name, String pattern, String replacement) {
		final UrlPattern urlPattern = TraceabilityFactory.eINSTANCE.createUrlPattern();
		// Every call gets a fresh random ID, so two patterns with the same name and regexp are
		// still distinct objects.
		urlPattern.setId(UUID.randomUUID().toString());
		urlPattern.setName(name);
		urlPattern.setPattern(pattern);
		urlPattern.setReplacement(replacement);
		return urlPattern;
	}

	/**
	 * Returns the root of the friend's root services URI, without the trailing slash.
	 * 
	 * @param friend
	 *            the OSLC Friend.
	 * @return the host URL.
	 */
	protected String extractHostUrl(GQLOAuthFriend friend) {
		final String rootURL = URI.create(friend.getRootServicesURI()).resolve("/").toString();
		return rootURL.substring(0, rootURL.length() - 1);
	}
}
