/*
 * Produces two default URL patterns for a requirements server whose root services URI ends with
 * /rm/rootservices. Both rewrite a link into hostUrl/rm/resources/<item>. If the host URL cannot
 * be URL-encoded, the method logs a warning and returns an empty list.
 */
package fr.brarivan.perseus.client.impl.traceability.jazz;

import fr.brarivan.dsl.traceability.UrlPattern;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.traceability.AbstractUrlPatternProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class DoorsNextUrlPatternProvider extends AbstractUrlPatternProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UrlPattern> getDefaultUrlPatterns(GQLOAuthFriend friend) {
		if (friend.getRootServicesURI().endsWith("/rm/rootservices")) {
			String hostUrl = extractHostUrl(friend);
			try {
				// The drag-and-drop link carries the host inside its artifactURI parameter in
				// percent-encoded form, so the pattern must embed the encoded host. For example,
				// slashes appear as %2F, which is why the literal suffix is %2Frm%2Fresources%2F.
				String encodedHostUrl = URLEncoder.encode(hostUrl, "UTF-8");
				// The first pattern matches the web-UI fragment link with an encoded artifactURI.
				// The second matches a plain resource URL pasted as-is.
				return Arrays.asList(
						createUrlPattern("DOORS Next drag&drop defaults",
								"\\Q" + hostUrl + "/rm/web#\\E(?:[^&]+&(:?amp;)?)*\\QartifactURI="
										+ encodedHostUrl + "%2Frm%2Fresources%2F\\E(?<item>[a-zA-Z0-9\\-\\_]+).*",
								hostUrl + "/rm/resources/${item}"),
						createUrlPattern("DOORS Next copy/paste defaults",
								"\\Q" + hostUrl + "/rm/resources/\\E(?<item>[a-zA-Z0-9\\-\\_]+).*",
								hostUrl + "/rm/resources/${item}"));
			} catch (UnsupportedEncodingException e) {
				// Nothing is returned from inside the catch, so after logging, control falls
				// through to the empty list below.
				PerseusClientPlugin.getPlugin().getLog()
						.log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client",
								String.format("Unable to create URL pattern for '%s': invalid URL.", hostUrl)));
			}
		}
		return Collections.emptyList();
	}

}
