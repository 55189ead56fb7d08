/*
 * Supplies one default URL pattern for a tracker server, but only when the friend's root services
 * URI ends with the issue tracker's OSLC root path. For any other server it returns an empty list.
 */
package fr.brarivan.perseus.client.impl.traceability.atlassian;

import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.traceability.AbstractUrlPatternProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JiraUrlPatternProvider extends AbstractUrlPatternProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UrlPattern> getDefaultUrlPatterns(GQLOAuthFriend friend) {
		if (friend.getRootServicesURI().endsWith("/rest/oslc/1.0/rootservices")) {
			String hostUrl = extractHostUrl(friend);
			// \Q...\E quotes the host URL so its dots and slashes match literally. For example, a
			// link ending in /browse/ABC_1-42 captures item ABC_1-42 and becomes
			// hostUrl/rest/oslc/1.0/cm/issue/ABC_1-42.
			return Arrays.asList(
					createUrlPattern("Jira defaults",
							"\\Q" + hostUrl + "/browse/\\E(?<item>[A-Z\\_0-9]+\\-[0-9]+)",
							hostUrl + "/rest/oslc/1.0/cm/issue/${item}"));
		}
		return Collections.emptyList();
	}

}
