/*
 * Handles the browser redirect that ends an authorization login by reading the state and code
 * request parameters. With a code, it asks the Perseus server credential provider to trade both
 * for an access token. Every outcome ends with a small HTML page telling the user the result,
 * naming the application from the eclipse.launcher.name system property. Error details are
 * HTML-escaped before they go into the page.
 */
package fr.brarivan.perseus.client.ui.oauth;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.impl.oauth.PerseusAccessTokenException;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.util.PerseusProperties;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.eclipse.core.runtime.Status;

@SuppressWarnings("restriction")
public class LoginAuthServlet extends HttpServlet {

	/**
	 * Placeholders: %1$s error, %2$s description, %3$s link used as both href and text, %4$s
	 * application name; String.format prints a null argument as "null".
	 */
	private static final String ERROR_BODY = "<html><body><p>Authentication initiated from %4$s failed.<table><tbody><tr><td>Error:</td><td>%1$s</td></tr>"
			+ "<tr><td>Error Description:</td><td>%2$s</td></tr><tr><td>More Info:</td><td><a href=\"%3$s\" target=\"_blank\">%3$s</a></td></tr></tbody></table></p>"
			+ "<p>You can close this browser tab and return to %4$s.</p></body></html>"; //$NON-NLS-1$
	
	private static final long serialVersionUID = 1L;

	@Override
	@SneakyThrows
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		String state = req.getParameter("state"); //$NON-NLS-1$
		String code = req.getParameter("code"); //$NON-NLS-1$
		// In debug mode the raw code and state values are written to the plugin log.
		if (PerseusProperties.isDebug()) {
			PerseusClientUIPlugin.getPlugin()
					.getLog().log(new Status(Status.INFO, "fr.brarivan.perseus.client.ui", //$NON-NLS-1$
							String.format("login received with code: '%s', state: '%s'", code, state))); //$NON-NLS-1$
		}

		// A missing code is treated as the error response, whose details come from the error,
		// error_description and error_uri parameters.
		if (code == null) {
			// error !

			String error = req.getParameter("error"); //$NON-NLS-1$
			String errorDescription = req.getParameter("error_description"); //$NON-NLS-1$
			String errorUri = req.getParameter("error_uri"); //$NON-NLS-1$

			PerseusClientUIPlugin.getPlugin().logError(errorDescription);

			// Closing the writer in try-with-resources flushes the buffered page to the response
			// stream.
			try (OutputStreamWriter writer = new OutputStreamWriter(resp.getOutputStream())) {
				writer.write(String.format(ERROR_BODY, escapeHtml(error), escapeHtml(errorDescription),
						escapeWebUri(errorUri), System.getProperty("eclipse.launcher.name"))); //$NON-NLS-1$
			}
		} else {
			// tentative de récup de l'access token

			try {
				// Only PerseusAccessTokenException is turned into an error page here; other
				// exceptions leave the method.
				PerseusClientPlugin.getPlugin().getPerseusServerCredentialProvider()
						.tradeAuthorizationCodeForAccessToken(state, code);
				try (OutputStreamWriter writer = new OutputStreamWriter(resp.getOutputStream())) {
					writer.write(String.format(
							"<html><body><p>Authentication initiated from %1$s successful.</p><p>You can close this browser tab and return to %1$s.</p></body></html>", //$NON-NLS-1$
							System.getProperty("eclipse.launcher.name"))); //$NON-NLS-1$
				}
			} catch (PerseusAccessTokenException e) {

				try (OutputStreamWriter writer = new OutputStreamWriter(resp.getOutputStream())) {
					writer.write(String.format(ERROR_BODY, escapeHtml(e.getTokenError().getError()),
							escapeHtml(e.getTokenError().getErrorDescription()),
							escapeWebUri(e.getTokenError().getErrorUri()),
							System.getProperty("eclipse.launcher.name")));
				}
			}
		}
	}

	// Escapes request-supplied text before it is embedded in the HTML page.
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// "&" must be replaced first; otherwise the entities added by later replacements would be
		// escaped again, for example "<" would become "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				.replace("'", "&#39;"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// Keeps only http(s) links for the "More Info" anchor, escaped for HTML.
	private static String escapeWebUri(String value) {
		if (value == null) {
			return null;
		}
		String lower = value.toLowerCase(Locale.ROOT);
		if (!lower.startsWith("http://") && !lower.startsWith("https://")) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		// The accepted link keeps its original case.
		return escapeHtml(value);
	}
}
