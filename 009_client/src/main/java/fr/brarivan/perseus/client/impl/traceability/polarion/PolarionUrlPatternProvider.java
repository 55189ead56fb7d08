/*
 * Supplies one default URL pattern for a server whose root services URI ends with
 * /polarion/oslc/rootservices. It captures a project and a work item from the fragment link. Other
 * servers get an empty list.
 */
package fr.brarivan.perseus.client.impl.traceability.polarion;

import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.traceability.AbstractUrlPatternProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PolarionUrlPatternProvider extends AbstractUrlPatternProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UrlPattern> getDefaultUrlPatterns(GQLOAuthFriend friend) {
		if (friend.getRootServicesURI().endsWith("/polarion/oslc/rootservices")) {
			String hostUrl = extractHostUrl(friend);
			// For example, hostUrl/polarion/#/project/P1/workitem?id=WI-7 gives prj P1 and item
			// WI-7, and becomes hostUrl/polarion/oslc/services/projects/P1/workitems/WI-7.
			return Arrays.asList(
					createUrlPattern("Polarion defaults",
							"\\Q" + hostUrl + "/polarion/#/project/\\E(?<prj>[a-zA-Z0-9_\\-]+)/workitem\\?id=(?<item>[a-zA-Z0-9_\\-]+)",
							hostUrl + "/polarion/oslc/services/projects/${prj}/workitems/${item}"));
		}
		return Collections.emptyList();
	}

}
