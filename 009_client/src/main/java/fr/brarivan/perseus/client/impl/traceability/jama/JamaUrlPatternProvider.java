/*
 * Builds default URL patterns for a server whose friend type is exactly "JAMA". Each pattern
 * captures a project id and an item id from a web link and maps them to one shared OSLC item URL
 * template. Other friend types get an empty list.
 */
package fr.brarivan.perseus.client.impl.traceability.jama;

import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.traceability.AbstractUrlPatternProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JamaUrlPatternProvider extends AbstractUrlPatternProvider {

	/**
	 * ${prj} and ${item} are filled from the named groups prj and item in each pattern below.
	 */
	private static final String JAMA_OSLC_URL_PATTERN = "/api/oslc/project/${prj}/item/${item}";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UrlPattern> getDefaultUrlPatterns(GQLOAuthFriend friend) {
		if ("JAMA".equals(friend.getType())) {
			String hostUrl = extractHostUrl(friend);

			// There are three variants because docId and projectId may appear in either order in
			// the perspective.req query, or the item may sit in the #/items/ fragment. For
			// example, ...perspective.req?docId=12&projectId=3 gives prj 3 and item 12, so the
			// result is hostUrl/api/oslc/project/3/item/12.
			return Arrays.asList(
					createUrlPattern("Jama Connect default link",
							String.format("\\Q%s/perspective.req?\\E(?:[^&]+&)*(?:docId=(?<item>[0-9]+)&?)(?:[^&]+&)*(?:projectId=(?<prj>[0-9]+)&?).*", hostUrl),
							hostUrl + JAMA_OSLC_URL_PATTERN),
					createUrlPattern("Jama Connect default link alternative",
							String.format("\\Q%s/perspective.req?\\E(?:[^&]+&)*(?:projectId=(?<prj>[0-9]+)&?)(?:[^&]+&)*(?:docId=(?<item>[0-9]+)&?).*", hostUrl),
							hostUrl + JAMA_OSLC_URL_PATTERN),
					createUrlPattern("Jama Connect default URL",
							String.format("\\Q%s/perspective.req#/items/\\E(?<item>[0-9]+)\\?(?:[^&]+&)*projectId=(?<prj>[0-9]+).*", hostUrl),
							hostUrl + JAMA_OSLC_URL_PATTERN));
		}
		return Collections.emptyList();
	}
}
