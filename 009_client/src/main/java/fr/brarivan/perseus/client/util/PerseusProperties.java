package fr.brarivan.perseus.client.util;

import fr.brarivan.perseus.client.PerseusClientPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * List of system properties understood by the Java client in order to tweak particular parts of {@link PerseusClientPlugin}.
 * 
 */
public final class PerseusProperties {

	public static final String PROP_PUBLISH_RESULT_FETCH_INTERVAL = "fr.brarivan.perseus.publish.result.fetch.interval.ms";

	private static final int DEFAULT_FETCH_INTERVAL_MS = 5000;

	private static final String PROP_OAUTH2_LOOPBACK_ADDRESS = "fr.brarivan.perseus.oauth2.loopback";

	private static final String PROP_OAUTH2_LOCAL_SERVER_PORT = "fr.brarivan.perseus.oauth2.local.server.port";

	private static final String PROP_OAUTH2_LOGIN_TIMEOUT = "fr.brarivan.perseus.oauth2.login.timeout.ms";

	private static final String PROP_OAUTH2_USE_ID_TOKEN_FOR_ACCESS = "fr.brarivan.perseus.oauth2.use.id_token";

	private PerseusProperties() {
		// prevent instantiation
	}

	public static boolean isDebug() {
		return Boolean.getBoolean("fr.brarivan.perseus.client.debug");
	}

	public static boolean isTrustSSLHostname() {
		return Boolean.getBoolean("fr.brarivan.perseus.ssl.trust");
	}

	/**
	 * The TCP address used for loopback connection OAuth2 redirection URI. The default value is 127.0.0.1 (standard for
	 * local IPv4 loopback).
	 * 
	 * @return the TCP address used for all loopback connections for OAuth2 redirection URI (i.e. 127.0.0.1 / ::1).
	 */
	public static String getOAuth2LoopbackAddress() {
		return System.getProperty(PROP_OAUTH2_LOOPBACK_ADDRESS, "127.0.0.1");
	}

	/**
	 * The option to force the use of ID token as the access token when performing the OAuth2 flow in the Java client.
	 * 
	 * @return true if the ID token is to be used as the access token, false otherwise (i.e. by default, the access token
	 *         is returned as the access token).
	 */
	public static boolean getOAuth2UseIDTokenForAccess() {
		return Boolean.getBoolean(PROP_OAUTH2_USE_ID_TOKEN_FOR_ACCESS);
	}

	/**
	 * The local server port used to receive the OAuth2 redirection URI in the context of the OAuth 2.0 authorization
	 * code grant. When the value is negative, a random port will be used dynamically each time.
	 * 
	 * <p>
	 * This property should be used whenever the Java client is used and the OAuth2 customization does only allow a
	 * statically defined redirection URI sent to the authorization server. In that case, set the System property
	 * <code>PROP_OAUTH2_LOCAL_SERVER_PORT</code> to a port that fits the redirection URI (e.g., http://localhost:4666)
	 * and when the Java client is launched, make sure to provide the System property, e.g.:
	 * 
	 * <pre>
	 * $ java -Dfr.obeo.perseus.oauth2.local.server.port=4666 -jar client.jar
	 * </pre>
	 * 
	 * @return the port used to receive the OAuth2 redirection URI (which contains the authorization code) or a negative
	 *         number if a random port should be used.
	 */
	public static int getOAuth2LocalServerPort() {
		final String s = System.getProperty(PROP_OAUTH2_LOCAL_SERVER_PORT, "-1");
		try {
			return Integer.parseInt(s);
		} catch (final NumberFormatException e) {
			PerseusClientPlugin.getPlugin().logError(String.format(
					"Invalid value set for System property '%s': '%s' is not an integer. A random port will be used instead.",
					PROP_OAUTH2_LOCAL_SERVER_PORT, s),
					e);
			return -1;
		}
	}

	/**
	 * The number of milliseconds before the local HTTP server used to process the return of the OAuth2 flow from
	 * the authorization server (i.e. the "internal" redirect URI) closes itself. The minimum value is 10 milliseconds,
	 * and under 10 milliseconds, a warning is logged. The default value is 10000.
	 * 
	 * @return the timeout in milliseconds used to close the local HTTP server used to process the further steps when
	 *         finishing the OAuth2 completion flow (using the authorization code). The returned value is always
	 *         positive.
	 */
	public static int getOAuth2LoginTimeoutMs() {
		final int prop = Integer.getInteger(PROP_OAUTH2_LOGIN_TIMEOUT, 10000);
		if (prop < 10) {
			PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client",
					String.format(
							"Invalid value set for System property '%s': %d is < 10. The timeout will be set to 10ms, although it is recommended to set it to more than 1000 ms.",
							PROP_OAUTH2_LOGIN_TIMEOUT, prop)));
		}
		return Math.max(prop, 10);
	}

	public static long getPublishResultFetchIntervalMs() {
		long value = DEFAULT_FETCH_INTERVAL_MS;
		try {
			value = Long.parseLong(System.getProperty(PROP_PUBLISH_RESULT_FETCH_INTERVAL, Integer.toString(DEFAULT_FETCH_INTERVAL_MS)));
		} catch (final NumberFormatException e) {
			PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client",
					String.format("The system property '%s' has an invalid value (should be an integer), default fetch interval of %d ms. will be used.",
							PROP_PUBLISH_RESULT_FETCH_INTERVAL, DEFAULT_FETCH_INTERVAL_MS)));
		}
		return value;
	}

}
