package fr.brarivan.perseus.client.ui.oauth;

import fr.brarivan.perseus.client.api.IOAuth2Settings;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.IPerseusServerCredentialProvider;
import fr.brarivan.perseus.client.impl.oauth.AccessTokenError;
import fr.brarivan.perseus.client.impl.oauth.IAccessTokenResponse;
import fr.brarivan.perseus.client.impl.oauth.OAuthCredentials;
import fr.brarivan.perseus.client.impl.oauth.PerseusAccessTokenException;
import fr.brarivan.perseus.client.impl.oauth.TokenResponse;
import fr.brarivan.perseus.client.ui.PerseusClientUIPlugin;
import fr.brarivan.perseus.client.ui.util.AuthenticationUtil;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;
import fr.brarivan.perseus.client.util.PerseusProperties;
import fr.brarivan.perseus.client.util.SecretNameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jetty.server.Server;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;

/**
 * A default implementation of {@link IPerseusServerCredentialProvider} with support of OAuth2 with
 * Proof Key for Code Exchange (PKCE). This will open a web browser to authenticate against the target
 * server's IdP server.
 * 
 */
public class PerseusServerCredentialProvider implements IPerseusServerCredentialProvider {

	private static final String KEY_CLIENT_ID = "client_id"; //$NON-NLS-1$

	private static final String KEY_GRANT_TYPE = "grant_type"; //$NON-NLS-1$

	private static final String KEY_CODE_CHALLENGE = "code_challenge"; //$NON-NLS-1$

	private static final String KEY_CODE_CHALLENGE_METHOD = "code_challenge_method"; //$NON-NLS-1$

	private static final String KEY_RESPONSE_TYPE = "response_type"; //$NON-NLS-1$

	private static final String KEY_CODE = "code"; //$NON-NLS-1$

	private static final String KEY_CODE_VERIFIER = "code_verifier"; //$NON-NLS-1$

	private static final String KEY_REDIRECT_URI = "redirect_uri"; //$NON-NLS-1$

	private static final String KEY_STATE = "state"; //$NON-NLS-1$

	private static final String KEY_REFRESH_TOKEN = "refresh_token"; //$NON-NLS-1$

	private static final String KEY_SCOPE = "scope"; //$NON-NLS-1$

	private static final String RESPONSE_TYPE_CODE = "code"; //$NON-NLS-1$

	private static final String CHALLENGE_METHOD_SHA_256 = "S256"; //$NON-NLS-1$

	private static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code"; //$NON-NLS-1$

	private static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token"; //$NON-NLS-1$

	private static final String LOGIN_AUTH_SERVLET = "/login/auth"; //$NON-NLS-1$

	/**
	 * These are the characters allowed in a PKCE code verifier. They are all ASCII, so getBytes()
	 * and new String(byte[]) round-trip them under the usual default charsets.
	 */
	private static final byte[] PKCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~".getBytes(); //$NON-NLS-1$

	/** A shared source of randomness for PKCE code verifiers. */
	private final SecureRandom secureRandom = new SecureRandom();

	private final PerseusHttpSupport.Factory httpSupportFactory;

	/**
	 * Credentials are stored in memory only.
	 */
	private final Map<String, OAuthCredentials> credentialsByAuthUrl;

	/**
	 * Maps each login's state value to its pending request. triggerLogin adds entries and
	 * tradeAuthorizationCodeForAccessToken takes them out.
	 */
	private final Map<String, AuthorizationCodeRequest> oauthRequestByStates = Collections.synchronizedMap(new HashMap<>());

	private final Clock clock;

	private final Supplier<IWebBrowser> webBrowserSupplier;

	/**
	 * Default constructor using PDE-based web browser support.
	 *
	 * @param httpSupportFactory
	 *            supports instantiation of HTTP clients
	 */
	public PerseusServerCredentialProvider(PerseusHttpSupport.Factory httpSupportFactory) {
		// Returns null on any failure, for example when no workbench is running. triggerLogin
		// turns that into an IOException holding the login URL.
		this(httpSupportFactory, () -> {
			try {
				return PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
			} catch (Exception e) {
				return null;
			}
		});
	}

	/**
	 * Primary constructor assigning web browser supplier to allow substitute behavior.
	 * 
	 * @param httpSupportFactory
	 *            supports instantiation of HTTP clients
	 * @param webBrowserSupplier
	 *            a {@link Supplier} that provide a web browser or null if not able to.
	 */
	public PerseusServerCredentialProvider(PerseusHttpSupport.Factory httpSupportFactory,
			Supplier<IWebBrowser> webBrowserSupplier) {
		this.httpSupportFactory = Objects.requireNonNull(httpSupportFactory);
		// Even if we should not have concurrent calls to this, we'll be safe.
		this.credentialsByAuthUrl = Collections.synchronizedMap(new HashMap<>());
		this.clock = Clock.systemUTC();
		this.webBrowserSupplier = Objects.requireNonNull(webBrowserSupplier);
	}

	/**
	 * {@inheritDoc}.
	 * <p>
	 * Note: does a lookup for an {@link OAuthCredentials} and will answer true if and only if it is present
	 * and not expired. Does not attempt to refresh or login.
	 */
	@Override
	public synchronized boolean hasValidCredentials(IPerseusServerConfig config) {
		// Expects OAuth2 settings to be present. An empty Optional makes get() throw.
		IOAuth2Settings oauth2Settings = config.getOAuth2Settings().get();
		String authUrl = oauth2Settings.getAuthorizationServerUrl();
		OAuthCredentials credentials = credentialsByAuthUrl.get(authUrl);
		// Missing and expired credentials both count as invalid. No refresh or login is attempted
		// here.
		if (credentials == null || credentials.isExpired(clock)) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the cached credentials for the configured authorization server, refreshing them or triggering a
	 * user login when needed.
	 */
	public synchronized OAuthCredentials getCredentials(IPerseusServerConfig config, IProgressMonitor monitor) //
			throws IOException, OperationCanceledException {
		// Expects OAuth2 settings to be present. An empty Optional makes get() throw.
		IOAuth2Settings oauth2Settings = config.getOAuth2Settings().get();

		String authUrl = oauth2Settings.getAuthorizationServerUrl();
		// Try cache.
		OAuthCredentials credentials = credentialsByAuthUrl.get(authUrl);
		if (credentials == null) {
			credentials = triggerLogin(oauth2Settings, monitor);
		} else if (credentials.isExpired(clock)) {
			// Invalidate cache entry.
			credentialsByAuthUrl.remove(authUrl);
			if (credentials.getAccessTokenData().getRefreshToken() != null) {
				try {
					String refreshToken = credentials.getAccessTokenData().getRefreshToken();
					credentials = refreshAccessToken(oauth2Settings.getClientId(), refreshToken, URI.create(oauth2Settings.getTokenServerUrl()));
					// Server might have not provided a new refresh token after an access token is refreshed.
					// Try keeping old one in that case.
					if (credentials.getAccessTokenData().getRefreshToken() == null) {
						// Keeps the previous refresh token when the server sends none, so the next
						// expiry can still be refreshed without a browser login.
						credentials.getAccessTokenData().setRefreshToken(refreshToken);
					}
					credentialsByAuthUrl.put(authUrl, credentials);
				} catch (IOException | PerseusAccessTokenException e) {
					PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING, "fr.brarivan.perseus.client.ui", //$NON-NLS-1$
							"OIDC - Refresh of access token failed, will trigger user login.", e)); //$NON-NLS-1$
					// Any refresh failure falls back to an interactive browser login rather than
					// failing the call.
					credentials = triggerLogin(oauth2Settings, monitor);
				}
			} else {
				credentials = triggerLogin(oauth2Settings, monitor);
			}
		}

		return credentials;
	}

	/**
	 * Runs OIDC authentication flow using PKCE.
	 *
	 * @param oauth2Settings
	 *            currently configured server settings
	 * @return the user's obtained {@link OAuthCredentials}
	 */
	private OAuthCredentials triggerLogin(IOAuth2Settings oauth2Settings, IProgressMonitor monitor) //
			throws IOException, OperationCanceledException {
		// The server to use for the login loop.
		Server server = PerseusClientUIPlugin.getPlugin().getOAuth2LoginLoopbackServer();
		if (server == null) {
			throw new IOException("Unable to start server on the loopback interface (localhost)"); //$NON-NLS-1$
		}
		// The random state links the browser callback to this request in oauthRequestByStates.
		String state = UUID.randomUUID().toString();

		// Setup Proof-Key for Code Exchange (PKCE)
		byte[] codeVerifier = pkceCodeVerifier(); // needs to be sent to server for validation
	
		// The redirect URI is kept as a string in the request. The token request must send back
		// exactly the same value that was sent to the authorization endpoint.
		URI redirectUri = server.getURI().resolve(LOGIN_AUTH_SERVLET);

		AuthorizationCodeRequest authorizationCodeRequest = new AuthorizationCodeRequest(
				oauth2Settings.getAuthorizationServerUrl(), codeVerifier, redirectUri.toString(), //
				URI.create(oauth2Settings.getTokenServerUrl()), oauth2Settings.getClientId());

		if (oauthRequestByStates.put(state, authorizationCodeRequest) != null) {
			// Should never have the same UUID. Just a precaution.
			throw new IllegalStateException();
		}

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.update(codeVerifier);
			// Get the codeChallenge based on the codeVerifier
			byte[] digest = messageDigest.digest();
			// The challenge sent to the browser is the base64url form of the 32-byte SHA-256
			// digest of the verifier. Only the verifier itself goes to the token endpoint.
			String codeChallenge = AuthenticationUtil.base64UrlEncodeForOAuth2(digest);

			URIBuilder b = new URIBuilder(oauth2Settings.getAuthorizationServerUrl());
			b.addParameter(KEY_CLIENT_ID, oauth2Settings.getClientId());
			b.addParameter(KEY_RESPONSE_TYPE, RESPONSE_TYPE_CODE);
			b.addParameter(KEY_CODE_CHALLENGE, codeChallenge);
			b.addParameter(KEY_CODE_CHALLENGE_METHOD, CHALLENGE_METHOD_SHA_256);
			b.addParameter(KEY_STATE, state);
			b.addParameter(KEY_REDIRECT_URI, redirectUri.toString());
			b.addParameter(KEY_SCOPE, oauth2Settings.getScope());
			URL url = b.build().toURL();

			/* Get the web browser and open the auth URL */
			IWebBrowser webBrowser = webBrowserSupplier.get();
			// A null browser, for example when the default constructor's supplier caught an
			// exception, is reported with the URL so the user can open it by hand.
			if (webBrowser == null) {
				throw new IOException("Could not open your web browser. Please open it manually" //$NON-NLS-1$
						+ " and navigate to the following page to authenticate with your Publication Server: " //$NON-NLS-1$
						+ url);
			}
			try {
				webBrowser.openURL(url);
			} catch (PartInitException e) {
				throw new IOException("Could not open your web browser. Please open it manually" //$NON-NLS-1$
						+ " and navigate to the following page to authenticate with your Publication Server: " //$NON-NLS-1$
						+ url);
			}

			// Wait for the browser login to complete within the configured timeout,
			// checking whether cancellation is requested
			int counter = 0;
			int max = PerseusProperties.getOAuth2LoginTimeoutMs() / 10;
			// Each polling round reports one unit of work. This way the progress bar fills as the
			// timeout runs out, not as the login moves forward.
			SubMonitor progress = SubMonitor.convert(monitor, max);
			// Polls every 10 ms until the callback marks the request as set, for at most max
			// rounds. For example, a timeout of 60000 ms gives max = 6000 checks. Each round also
			// costs loop overhead, so the real wait runs a little longer than the timeout. If the
			// timeout is under 10 ms, max is 0 and the loop never runs.
			while (!authorizationCodeRequest.isSet() && counter++ < max) {
				if (progress.isCanceled()) {
					throw new OperationCanceledException();
				}
				progress.worked(1);
				// We check every 10 ms to avoid busy-waiting too much.
				Thread.sleep(10);
			}
			// The loop can also end because the counter ran out. Only the set flag tells whether
			// the callback arrived in time.
			if (!authorizationCodeRequest.isSet()) {
				throw new IOException("Timeout while trying to login to Publication server." //$NON-NLS-1$
						+ " Please retry the operation.");
			}
			// This can be null. A failed token trade still calls setCredentials(null) to end the
			// wait, so the caller can receive null credentials.
			return authorizationCodeRequest.getCredentials();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		} catch (URISyntaxException e) {
			String msg = String.format("Invalid authorization URL in given configuration: %s. Please fix your preferences.", //$NON-NLS-1$ 
					oauth2Settings.getAuthorizationServerUrl());
			PerseusClientUIPlugin.getPlugin().logError(msg);
			throw new IOException(msg, e);
		} catch (InterruptedException e) {
			// An interrupted wait is reported to callers as a cancellation.
			throw new OperationCanceledException(e.getMessage());
		}
	}

	/**
	 * Generates a PKCE code verifier.
	 *
	 * @return a plain visible ASCII-chars, whose length is in [43-128] characters.
	 */
	private byte[] pkceCodeVerifier() {
		// 64 characters sits inside the required range of 43 to 128. Each character is picked
		// uniformly from the 66 allowed ones.
		byte[] result = new byte[64];
		for (int i = 0; i < result.length; ++i) {
			result[i] = PKCE_CHARS[secureRandom.nextInt(PKCE_CHARS.length)];
		}
		return result;
	}

	@Override
	public void tradeAuthorizationCodeForAccessToken(String state, String authorizationCode)
			throws PerseusAccessTokenException, IOException {
		// Removing the entry by state means each authorization code is traded only once per login
		// attempt. A repeated or forged callback with the same state lands in the unknown-state
		// branch below. This method is not synchronized, so it can finish while getCredentials
		// holds the provider's lock waiting for it in triggerLogin.
		AuthorizationCodeRequest request = oauthRequestByStates.remove(state);
		if (request != null) {
			String codeVerifier = new String(request.getCodeVerifier());
			Server server = PerseusClientUIPlugin.getPlugin().getOAuth2LoginLoopbackServer();
			if (server == null) {
				throw new IllegalStateException(
						"OIDC - Cannot proceed with login to Publication server, required localhost server could not start."); //$NON-NLS-1$
			}
			IAccessTokenResponse tokenResponse = postTokenRequest(request, authorizationCode, codeVerifier);
			if (tokenResponse.isSuccess()) {
				Optional<OAuthCredentials> optCredentials = extractCredentials(tokenResponse);
				if (optCredentials.isPresent()) {
					OAuthCredentials credentials = optCredentials.get();
					// The cache key is the authorization server URL that triggerLogin stored in
					// the request. It must match the key used by getCredentials and
					// hasValidCredentials, or the new credentials will never be found.
					credentialsByAuthUrl.put(request.getServerAuthUri(), credentials);
					request.setCredentials(credentials);
					return;
				}
			}

			PerseusClientUIPlugin.getPlugin().logError(
					String.format("OIDC - Failed to trade authorization code for access token. " //$NON-NLS-1$
							+ "Status = %d; Reason = %s", //$NON-NLS-1$
							tokenResponse.getStatus(), tokenResponse.getBody()));
			// Marks the request as done even on failure, so the waiting login loop stops now
			// instead of at the timeout.
			request.setCredentials(null);
			Optional<AccessTokenError> optTokenError = tokenResponse.getError();
			if (optTokenError.isPresent()) {
				throw new PerseusAccessTokenException(optTokenError.get());
			}
			// The body may be null when the response had no entity or could not be read.
			throw new IOException(tokenResponse.getBody());

		} else {
			PerseusClientUIPlugin.getPlugin().logError("OIDC - Received request to " //$NON-NLS-1$
					+ "trade an authorization code with an unknown state " + state); //$NON-NLS-1$
		}
	}

	public OAuthCredentials refreshAccessToken(String clientId, String refreshToken, URI serverTokenUri)
			throws IOException, PerseusAccessTokenException {
		IAccessTokenResponse tokenResponse = postRefreshTokenRequest(clientId, serverTokenUri, refreshToken);
		if (tokenResponse.isSuccess()) {
			Optional<OAuthCredentials> optCredentials = extractCredentials(tokenResponse);
			if (optCredentials.isPresent()) {
				return optCredentials.get();
			}

		}

		PerseusClientUIPlugin.getPlugin().logError(String.format(
				"OIDC - Failed to refresh access token. " + "Status = %d; Reason = %s", tokenResponse.getStatus(), //$NON-NLS-1$ //$NON-NLS-2$
				tokenResponse.getBody()));

		// A structured OAuth error from the server becomes a PerseusAccessTokenException. Anything
		// else becomes an IOException carrying the raw body, which may be null.
		Optional<AccessTokenError> optTokenError = tokenResponse.getError();
		if (optTokenError.isPresent()) {
			throw new PerseusAccessTokenException(optTokenError.get());
		}
		throw new IOException(tokenResponse.getBody());
	}

	/**
	 * Post token request with parameters gathered from the login phase.
	 *
	 * @param request
	 *            the in-progress request data gathered so far
	 * @param codeVerifier
	 *            the confidential code verifier based on which the "code challenge" was generated
	 * @param authorizationCode
	 *            authorization code acquired from authorization endpoint
	 */
	private TokenResponse postTokenRequest(AuthorizationCodeRequest request, String authorizationCode,
			String codeVerifier) throws IOException {
		HttpPost post = new HttpPost(request.getServerTokenUri());

		// Create and add form parameters
		UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(Arrays.asList( //
				new BasicNameValuePair(KEY_GRANT_TYPE, GRANT_TYPE_AUTHORIZATION_CODE), //
				new BasicNameValuePair(KEY_CODE, authorizationCode), //
				new BasicNameValuePair(KEY_REDIRECT_URI, request.getRedirectUri()), //
				new SecretNameValuePair(KEY_CODE_VERIFIER, codeVerifier), //
				new BasicNameValuePair(KEY_CLIENT_ID, request.getClientId()) //
		));
		post.setEntity(formEntity);

		/* Trade the authorization_code for an access_token */
		try (CloseableHttpClient httpClient = httpSupportFactory.createDefaultHttpClient();) {
			try (CloseableHttpResponse response = httpClient.execute(post)) {
				if (PerseusProperties.isDebug()) {
					PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client.ui", //$NON-NLS-1$
							String.format("DEBUG - Trade authorization code for access token response: %s", //$NON-NLS-1$
									response.getStatusLine())));
				}
				// The status is read before the body. A response whose body cannot be read still
				// yields a TokenResponse carrying the status.
				int status = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try (InputStream content = entity.getContent()) {
						StringWriter writer = new StringWriter();
						// The body is decoded as UTF-8 whatever charset the response declares.
						IOUtils.copy(content, writer, "UTF-8"); //$NON-NLS-1$
						return new TokenResponse(status, writer.toString(), response.getAllHeaders());
					} catch (IOException | RuntimeException e) {
						// Will return without body
						PerseusClientUIPlugin.getPlugin().logError("Could not parse access token response.", e); //$NON-NLS-1$
					}
				}
				// This is reached when there is no entity or reading it failed. The response then
				// holds no body.
				return new TokenResponse(status, null, response.getAllHeaders());
			}
		}
	}

	/**
	 * Parses access token response to extract access token, expiry time, and refresh token.
	 *
	 * @param tokenResponse
	 *            the original response
	 * @return the extracted credentials, or empty if the response holds no access token data
	 */
	private Optional<OAuthCredentials> extractCredentials(IAccessTokenResponse tokenResponse) {
		// Empty when the response holds no access token data. Callers then treat a successful
		// status as a failure.
		return tokenResponse.getAccessTokenData().map(OAuthCredentials::new);
	}

	/**
	 * Posts request to refresh the access token.
	 *
	 * @param uri
	 *            target token endpoint
	 * @param refreshToken
	 *            the refresh token
	 */
	private TokenResponse postRefreshTokenRequest(String clientId, URI uri, String refreshToken) throws IOException {
		HttpPost post = new HttpPost(uri);

		List<BasicNameValuePair> parameters = Arrays.asList( //
				new BasicNameValuePair(KEY_GRANT_TYPE, GRANT_TYPE_REFRESH_TOKEN), //
				new SecretNameValuePair(KEY_REFRESH_TOKEN, refreshToken), //
				new BasicNameValuePair(KEY_CLIENT_ID, clientId) //
		);
		if (PerseusProperties.isDebug()) {
			PerseusClientUIPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client.ui", //$NON-NLS-1$
					String.format("DEBUG - Submitting refresh token request with parameters: %s", parameters))); //$NON-NLS-1$
		}
		// Create and add form parameters
		UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters);
		post.setEntity(formEntity);

		/* Trade the refresh_token for a new access_token */
		try (CloseableHttpClient httpClient = httpSupportFactory.createDefaultHttpClient();) {
			try (CloseableHttpResponse response = httpClient.execute(post)) {
				int status = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try (InputStream content = entity.getContent()) {
						StringWriter writer = new StringWriter();
						// The body is decoded as UTF-8 whatever charset the response declares.
						IOUtils.copy(content, writer, "UTF-8"); //$NON-NLS-1$
						return new TokenResponse(status, writer.toString(), response.getAllHeaders());
					} catch (IOException | RuntimeException e) {
						// Will return without body
						PerseusClientUIPlugin.getPlugin().logError("Could not parse refresh token response.", e); //$NON-NLS-1$
					}
				}
				// This is reached when there is no entity or reading it failed. The response then
				// holds no body.
				return new TokenResponse(status, null, response.getAllHeaders());
			}
		}

	}

	/**
	 * Holds data for an ongoing request to trade an authorization code for an access token.
	 * 
	 */
	private static class AuthorizationCodeRequest {
		private final String serverAuthUri;
		private final byte[] codeVerifier;
		private final String redirectUri;
		private final URI serverTokenUri;
		private final String clientId;
		/**
		 * The flag is kept apart from credentials because null credentials also mark a finished
		 * but failed request. Both fields are written together in setCredentials.
		 */
		private volatile boolean set;
		private volatile OAuthCredentials credentials;

		AuthorizationCodeRequest(String serverAuthURI, byte[] codeVerifier, String redirectUri, URI serverTokenUri,
				String clientId) {
			super();
			this.codeVerifier = Objects.requireNonNull(codeVerifier);
			this.redirectUri = Objects.requireNonNull(redirectUri);
			this.serverAuthUri = serverAuthURI;
			this.serverTokenUri = serverTokenUri;
			this.clientId = clientId;
		}

		/**
		 * Gets the value of authorizationUri.
		 *
		 * @return the value of authorizationUri
		 */
		public String getServerAuthUri() {
			return serverAuthUri;
		}

		/**
		 * Gets the value of tokenServerUrl.
		 *
		 * @return the value of tokenServerUrl
		 */
		public URI getServerTokenUri() {
			return serverTokenUri;
		}

		public String getRedirectUri() {
			return redirectUri;
		}

		/**
		 * Gets the value of codeVerifier.
		 *
		 * @return the value of codeVerifier
		 */
		public byte[] getCodeVerifier() {
			return codeVerifier;
		}

		/**
		 * @return the clientId
		 */
		public String getClientId() {
			return clientId;
		}

		/**
		 * @return the set
		 */
		public synchronized boolean isSet() {
			return set;
		}

		/**
		 * @return the credentials resulting from a set request, or null if unset.
		 */
		public synchronized OAuthCredentials getCredentials() {
			return credentials;
		}

		/**
		 * Synchronized so a reader never sees set as true while credentials are still unassigned.
		 */
		public synchronized void setCredentials(OAuthCredentials credentials) {
			this.credentials = credentials;
			this.set = true;
		}
	}
}
