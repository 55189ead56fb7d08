package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;

import java.util.List;

/**
 * Provides the default list of URL patterns for one OSLC tool.
 * 
 */
public interface IUrlPatternProvider {

	/**
	 * Builds a list of {@link UrlPattern}s with the default regexp rules.
	 * 
	 * @param friend
	 *            the OSLC Friend.
	 * @return the built UrlPatterns.
	 */
	List<UrlPattern> getDefaultUrlPatterns(GQLOAuthFriend friend);

}
