/*
 * Offers one default URL pattern for a work-item server whose root services URI ends with
 * /ccm/rootservices. A project web link is mapped to the work item's itemName resource URL. Other
 * servers get an empty list.
 */
package fr.brarivan.perseus.client.impl.traceability.jazz;

import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.traceability.AbstractUrlPatternProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EwmUrlPatternProvider extends AbstractUrlPatternProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UrlPattern> getDefaultUrlPatterns(GQLOAuthFriend friend) {
		if (friend.getRootServicesURI().endsWith("/ccm/rootservices")) {
			String hostUrl = extractHostUrl(friend);
			// The id=<digits> value is taken from the fragment after #. For example,
			// .../ccm/web/projects/X#action=show&id=57 yields item 57, giving
			// hostUrl/ccm/resource/itemName/com.ibm.team.workitem.WorkItem/57.
			return Arrays.asList(
					createUrlPattern("EWM defaults",
							"\\Q" + hostUrl + "/ccm/web/projects/\\E[^#]+#(?:[^&]+&(:?amp;)?)*id=(?<item>[0-9]+).*",
							hostUrl + "/ccm/resource/itemName/com.ibm.team.workitem.WorkItem/${item}"));
		}
		return Collections.emptyList();
	}

}
