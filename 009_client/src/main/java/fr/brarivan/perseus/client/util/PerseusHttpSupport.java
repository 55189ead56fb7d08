/*
 * Sends POST requests to a server and turns the replies into Jackson JSON trees or exceptions. A
 * Factory builds one SSL context and socket registry, then gives each PerseusHttpSupport its own
 * pooled connection manager. Each support object builds its HTTP client on the first request,
 * choosing login or OAuth2 setup from the server config, and keeps that client until close().
 * postHttpEntity sends 2xx replies to handleSuccess, which maps GraphQL-style "errors" entries to
 * auth or server exceptions, and every other status to handleError, which always throws. Static
 * helpers build JSON request bodies with one mapper setup, and produce PKCE verifiers and OAuth2
 * base64url strings.
 */
package fr.brarivan.perseus.client.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.PageInfo;
import fr.brarivan.perseus.client.api.PerseusAuthException;
import fr.brarivan.perseus.client.api.PerseusCredentialsException;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.impl.InstantDeserializer;
import fr.brarivan.perseus.client.impl.PageInfoDeserializer;
import fr.brarivan.perseus.client.impl.oauth.OAuthCredentials;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultClientConnectionReuseStrategy;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.ssl.SSLContexts;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Miscellaneous utility class to help with low-level features of using Apache HTTP client.
 */
@SuppressWarnings("nls")
public class PerseusHttpSupport implements Closeable {

	/**
	 * Alphabet for pkceCodeVerifier: 26 upper-case letters, 26 lower-case letters, 10 digits and 4
	 * symbols, 66 bytes in all.
	 */
	private static final byte[] PKCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~".getBytes(); //$NON-NLS-1$

	/**
	 * JSON key that handleSuccess checks for a GraphQL-style array of error objects.
	 */
	private static final String ERRORS = "errors";

	private static final String MESSAGE = "message";

	/**
	 * One shared generator, so every verifier comes from the same SecureRandom.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Only the OAuth2 client uses this pool; the login client builds a separate one.
	 */
	private final HttpClientConnectionManager connectionManager;

	private final IPerseusServerConfig config;

	/**
	 * Built lazily by getHttpClient and cleared by close(), so the next request after close()
	 * builds a new client.
	 */
	private CloseableHttpClient httpClient;

	protected PerseusHttpSupport(HttpClientConnectionManager connectionManager, IPerseusServerConfig config) {
		this.connectionManager = Objects.requireNonNull(connectionManager);
		this.config = config;
	}

	@Override
	public void close() throws IOException {
		if (httpClient != null) {
			httpClient.close();
			httpClient = null;
		}
	}

	/**
	 * The switch handles only LOGIN and OAUTH2. Security setup failures from the login path are
	 * wrapped as IOException, so callers deal with a single I/O failure type.
	 */
	protected HttpClientBuilder createHttpClientBuilder(IProgressMonitor monitor) throws PerseusCredentialsException, IOException {
		HttpClientBuilder result = null;
		try {

			switch (config.getAuthMode()) {
				case LOGIN:
					result = createLoginHttpClientBuilder();
					break;
				case OAUTH2:
					result = createOAuth2HttpClientBuilder(monitor);
					break;
			}

		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		return result;
	}

	protected HttpClientBuilder createOAuth2HttpClientBuilder(IProgressMonitor monitor) throws IOException {
		HttpClientBuilder result = HttpClients.custom()
				.setConnectionManager(connectionManager)
				.useSystemProperties()
				.setConnectionReuseStrategy(DefaultClientConnectionReuseStrategy.INSTANCE);

		// Requests and responses are intercepted by the OAuth2 credentials
		OAuthCredentials oauth2Credentials = PerseusClientPlugin.getPlugin().getPerseusServerCredentialProvider().getCredentials(config, monitor);
		// The same credentials object is added as both a request and a response interceptor, so it
		// can act on outgoing requests and incoming replies. addInterceptorFirst places it ahead
		// of other interceptors.
		result.addInterceptorFirst((HttpRequestInterceptor) oauth2Credentials);
		result.addInterceptorFirst((HttpResponseInterceptor) oauth2Credentials);
		return result;
	}

	protected HttpClientBuilder createLoginHttpClientBuilder() throws GeneralSecurityException, PerseusCredentialsException {
		// Passing a null KeyStore makes the context use the JVM's default trust material.
		SSLContext context = SSLContexts.custom().loadTrustMaterial((KeyStore) null, null).build();

		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.INSTANCE) //$NON-NLS-1$
				.register("https", getSSLConnectionSocketFactory(context)) //$NON-NLS-1$
				.build();

		// A dedicated connection manager is used for login
		PoolingHttpClientConnectionManager loginConnectionMgr = new PoolingHttpClientConnectionManager(registry);

		// AuthScope(null, -1) asks for credentials that match any host and any port.
		Credentials credentials = config.getCredentialsProvider().getCredentials(new AuthScope(null, -1));

		List<BasicHeader> headers = new ArrayList<>();
		// This header goes on every request from the login client, with or without credentials.
		headers.add(new BasicHeader("x-perseus-client", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		if (credentials instanceof UsernamePasswordCredentials) {
			// The credentials are sent preemptively as a Basic 'Authorization' header
			String toEncode = ((UsernamePasswordCredentials) credentials).getUserName() + ":" + ((UsernamePasswordCredentials) credentials).getPassword(); //$NON-NLS-1$
			// Example: user "a" with password "b" gives "a:b", which is sent as "Basic YTpi". Only
			// username/password credentials get this header; other kinds rely on the default
			// credentials provider set below.
			headers.add(new BasicHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(toEncode.getBytes()))); //$NON-NLS-1$ //$NON-NLS-2$
			toEncode = null;
		}

		HttpClientBuilder result = HttpClients.custom()
				.setConnectionManager(loginConnectionMgr)
				.useSystemProperties()
				.setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE)
				.setDefaultHeaders(headers)
				.setDefaultCredentialsProvider(config.getCredentialsProvider());

		return result;
	}

	/**
	 * Returns the corresponding {@link SSLConnectionSocketFactory} based on the given context and the system
	 * properties set.
	 * 
	 * @param context
	 *            The SSL context built.
	 * @return The corresponding {@link SSLConnectionSocketFactory}.
	 */
	private static SSLConnectionSocketFactory getSSLConnectionSocketFactory(SSLContext context) {
		// The trust property is read on each login build. When it is set, host names are not
		// checked against the certificate; otherwise the factory's default verifier applies.
		if (PerseusProperties.isTrustSSLHostname()) {
			return new SSLConnectionSocketFactory(context, NoopHostnameVerifier.INSTANCE);
		}
		return new SSLConnectionSocketFactory(context);
	}

	protected CloseableHttpClient getHttpClient(IProgressMonitor monitor) throws IOException, PerseusCredentialsException {
		// The client is built once and reused, so a later change to the auth mode or credentials
		// in the config only takes effect after close().
		if (httpClient == null) {
			httpClient = createHttpClientBuilder(monitor).build();
		}
		return httpClient;
	}

	public static StringEntity createStringEntity(Object o) throws IOException, PerseusServerException {
		ObjectMapper mapper = createObjectMapper();

		// The runtime class of o selects the serializer. Output is always indented here, whatever
		// the debug property says.
		ObjectWriter writer = mapper.writerFor(o.getClass()).with(SerializationFeature.INDENT_OUTPUT);
		StringWriter sw = new StringWriter();
		writer.writeValue(sw, o);

		StringEntity entity = new StringEntity(sw.toString(),
				ContentType.create("application/json", StandardCharsets.UTF_8.name())); //$NON-NLS-1$
		return entity;
	}

	/**
	 * A new mapper is built on each call. All parsing in this class goes through it, so Instant
	 * and PageInfo values always use the custom deserializers.
	 */
	public static ObjectMapper createObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		final SimpleModule module = new SimpleModule();
		module.addDeserializer(Instant.class, new InstantDeserializer());
		module.addDeserializer(PageInfo.class, new PageInfoDeserializer());
		mapper.registerModule(module);
		// NON_DEFAULT leaves out properties that hold their type's default value, such as null, 0
		// or false, so such fields never reach the server.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT);
		if (PerseusProperties.isDebug()) {
			mapper.enable(SerializationFeature.INDENT_OUTPUT);
		}
		return mapper;
	}

	public JsonNode uploadStream(URI uri, InputStream inputStream, String fileName, IProgressMonitor monitor)
			throws PerseusServerException, OperationCanceledException {
		// Of 100 progress units, 10 go to getting the client (which may involve login) and 90 go
		// to streaming the body.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		// The whole stream becomes one binary multipart part named "file", carrying the given file
		// name.
		builder.addBinaryBody(
			"file", //$NON-NLS-1$
			inputStream,
			ContentType.APPLICATION_OCTET_STREAM,
			fileName);

		HttpEntity multipart = builder.build();

		IProgressMonitor loginMonitor = progress.split(10);
		// The wrapper reports upload progress on the 90-unit share as the body is written.
		return postHttpEntity(uri, new MonitoredEntityWrapper(multipart, progress.split(90)), loginMonitor);
	}

	public JsonNode postHttpEntity(URI uri, HttpEntity entity, IProgressMonitor monitor)
			throws PerseusServerException {
		HttpPost post = new HttpPost(uri);
		post.setEntity(entity);
		// The response is closed by try-with-resources once the handler has read the body. Errors
		// reading or sending are wrapped as PerseusServerException.
		try (CloseableHttpResponse response = getHttpClient(monitor).execute(post)) {
			if (isSuccess(response)) {
				return handleSuccess(response);
			} else {
				return handleError(response);
			}
		} catch (IOException ex) {
			throw new PerseusServerException(ex);
		}
	}

	public static boolean isSuccess(HttpResponse response) {
		// Integer division by 100 keeps only the status class: 204 / 100 = 2 counts as success,
		// 304 / 100 = 3 does not. A missing status line counts as failure.
		if (response.getStatusLine() != null && ((response.getStatusLine().getStatusCode() / 100) == 2)) {
			return true;
		}
		return false;
	}

	protected JsonNode handleError(CloseableHttpResponse response) throws PerseusServerException, PerseusCredentialsException {
		// A missing status line becomes -1, which then appears in the error message.
		int status = Optional.ofNullable(response.getStatusLine()).map(sl -> sl.getStatusCode()).orElse(-1);
		HttpEntity resp = response.getEntity();
		// A 401 throws a credentials exception right away, without reading the body.
		if (status == HttpStatus.SC_UNAUTHORIZED) {
			throw new PerseusCredentialsException(String.format(Messages.HttpUtil_CheckCredentials, status, "Unauthorized"), config); //$NON-NLS-1$
		}
		// Stays as the "no message" text if there is no entity or the body can't be read.
		String body = Messages.HttpUtil_NoMsg;
		if (resp != null) {
			try (InputStream instream = resp.getContent()) {
				StringWriter w = new StringWriter();
				IOUtils.copy(instream, w, StandardCharsets.UTF_8.name());
				body = w.toString();

				ObjectMapper mapper = createObjectMapper();
				try {
					JsonNode node = mapper.readTree(body);
					// Example: {"error":"Not Found","message":"x"} becomes "Not Found - x". A JSON
					// body without both keys is kept as raw text.
					if (node != null && node.get("error") != null && node.get("message") != null) { //$NON-NLS-1$ 
						String error = node.get("error").asText(); //$NON-NLS-1$
						String msg = node.get(MESSAGE).asText();
						body = String.format("%s - %s", error, msg); //$NON-NLS-1$
					}

				} catch (JsonParseException ex) {
					// nothing to do --> paste raw response
				}
			} catch (IOException ex) {
				// A read failure is logged but not thrown, so the server exception below still
				// reports the status.
				PerseusClientPlugin.getPlugin().logError(String.format("Problem reading the %d response body.", status), ex); //$NON-NLS-1$
			}
		}

		// Every path ends in an exception, so the declared JsonNode return is never produced.
		throw new PerseusServerException(status, String.format(Messages.HttpUtil_errorResponse, status, body));

	}

	protected JsonNode handleSuccess(CloseableHttpResponse response) throws IOException, PerseusServerException, PerseusAuthException {
		int status = response.getStatusLine().getStatusCode();
		HttpEntity resp = response.getEntity();
		if (resp != null) {
			try (InputStream instream = resp.getContent()) {
				StringWriter w = new StringWriter();
				IOUtils.copy(instream, w, StandardCharsets.UTF_8.name());

				ObjectMapper mapper = createObjectMapper();
				// The body is read in full as UTF-8 before parsing. A parse or read failure goes
				// to the catch below as an "invalid response" with the status.
				JsonNode node = mapper.readTree(w.toString());
				if (node == null) {
					throw new PerseusServerException(Messages.HttpUtil_emptyResponse);
				}
				if (node.get(ERRORS) != null && node.get(ERRORS).isArray()) {
					// findValue searches depth-first, so the message comes from the first
					// "message" field anywhere under "errors"; it is empty if there is none.
					String msg = Optional.ofNullable(node.get(ERRORS).findValue(MESSAGE)).map(n -> n.asText()).orElse(""); //$NON-NLS-1$
					Iterator<JsonNode> it = node.get(ERRORS).elements();
					while (it.hasNext()) {
						JsonNode nextError = it.next();
						JsonNode extensions = nextError.get("extensions");
						// Each error is checked in array order. The first one whose extensions
						// hold an OAuth URL, an auth realm or an auth host name ends the loop with
						// a PerseusAuthException.
						if (extensions != null && extensions.findValue("oauth.authorizationURL") != null) {
							String authUrl = extensions.findValue("oauth.authorizationURL").asText();
							throw new PerseusAuthException(msg, authUrl);
						}
						if (extensions != null && extensions.findValue("auth.realm") != null) {
							String friendKey = extensions.findValue("friend.key").asText();
							String authRealm = extensions.findValue("auth.realm").asText();
							String authURL = config.getApiURI().resolve(
									String.format("../user/settings/friend/credentials?f=%s&r=%s",
											org.eclipse.emf.common.util.URI.encodeQuery(friendKey, false),
											org.eclipse.emf.common.util.URI.encodeQuery(authRealm, false)))
									.toString();
							throw new PerseusAuthException(msg, authURL);
						}
						if (extensions != null && extensions.findValue("auth.hostName") != null) {
							String friendKey = extensions.findValue("friend.key").asText();
							String authRealm = extensions.findValue("auth.hostName").asText();
							// Same as the realm case, but it points to the API-key page, with the
							// host name passed as h.
							String authURL = config.getApiURI().resolve(
									String.format("../user/settings/friend/apikey?f=%s&h=%s",
											org.eclipse.emf.common.util.URI.encodeQuery(friendKey, false),
											org.eclipse.emf.common.util.URI.encodeQuery(authRealm, false)))
									.toString();
							throw new PerseusAuthException(msg, authURL);
						}
					}
					// No error carried a known auth hint, so the first message found becomes a
					// plain server error.
					throw new PerseusServerException(msg);
				}
				if (PerseusProperties.isDebug()) {
					// Debug logging of the payload is caught separately, so a logging failure
					// never stops the node from being returned.
					try {
						PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "DEBUG - JSON payload received from server:\n" + mapper.writeValueAsString(node))); //$NON-NLS-1$ //$NON-NLS-2$
					} catch (Exception e) {
						PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "DEBUG - Exception trying to log the JSON payload in debug.", e)); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				return node;

			} catch (IOException ex) {
				throw new PerseusServerException(status, String.format(Messages.HttpUtil_invalidResponse, status), ex);
			}
		} else {
			// A success status with no entity is also treated as a failure.
			throw new PerseusServerException(status, String.format(Messages.HttpUtil_missingResponse, status));
		}
	}

	public void checkGraphQLSuccess(JsonNode node, String expectedTypeName) throws PerseusServerException {
		// findPath returns the first "__typename" found anywhere in the tree, depth-first, so
		// nested payloads are matched too.
		JsonNode typeNameNode = node.findPath("__typename"); //$NON-NLS-1$
		if (typeNameNode != null) {
			String typeName = typeNameNode.asText();
			if (typeName.equals(expectedTypeName)) {
				return;
			} else if ("ErrorPayload".equals(typeName)) { //$NON-NLS-1$
				JsonNode message = node.findPath(MESSAGE);
				if (message != null) {
					throw new PerseusServerException(message.asText());
				}
			}
		}
		// By default
		throw new PerseusServerException(String.format(Messages.HttpUtil_ErrUnexpectedData));
	}

	/**
	 * Example: the bytes 0xFB 0xFF encode to "-_8=" in the URL-safe alphabet, and the trailing "="
	 * is stripped to give "-_8".
	 */
	public static String base64UrlEncodeForOAuth2(byte[] bytes) {
		// OAuth 2.0 asks for a variant of Base64 with URL-and-filename-safe alphabet,
		// stripped off trailing equal signs.
		return Base64.getUrlEncoder().encodeToString(bytes).replaceAll("=+$", "");
	}

	/**
	 * Generates a new Proof Key for Code Exchange (PKCE) code verifier.
	 * 
	 * @return a new 64-bytes array of random characters taken from the PKCE unreserved character set.
	 */
	public static byte[] pkceCodeVerifier() {
		// Each byte is an ASCII character from PKCE_CHARS, so the array can be used directly as
		// the verifier text.
		byte[] result = new byte[64];
		for (int i = 0; i < result.length; i++) {
			// nextInt(66) picks an index from 0 to 65, so each of the 66 characters is equally
			// likely.
			result[i] = PKCE_CHARS[RANDOM.nextInt(PKCE_CHARS.length)];
		}
		return result;
	}

	/**
	 * A {@link PerseusHttpSupport} factory.
	 * 
	 */
	public static class Factory {

		/**
		 * Built once per factory and shared by every registry socket factory it creates.
		 */
		private final SSLContext context;

		private final Registry<ConnectionSocketFactory> registry;

		public Factory() {
			super();
			// The context must be set before the registry is built, because the https socket
			// factory reads it. The trust property is read only at this point for this factory.
			this.context = createSSLContext();
			this.registry = createConnectionSocketFactoryRegistry();
		}

		public PerseusHttpSupport create(IPerseusServerConfig config) {
			// Each support object gets its own pooled manager, while all of them share this
			// factory's socket registry.
			return new PerseusHttpSupport(createHttpClientConnectionManager(), config);
		}

		/**
		 * A plain client with keep-alive reuse and no credentials or interceptors, on its own new
		 * pool.
		 */
		public CloseableHttpClient createDefaultHttpClient() {
			return HttpClients.custom()
					.setConnectionManager(createHttpClientConnectionManager())
					.useSystemProperties()
					.setConnectionReuseStrategy(DefaultClientConnectionReuseStrategy.INSTANCE)
					.build();
		}

		/**
		 * Creates an SSL context that uses the default trust material.
		 * 
		 * @return An SSL context.
		 */
		protected SSLContext createSSLContext() {
			// A failure here makes the Factory constructor throw an unchecked
			// IllegalStateException.
			try {
				return SSLContexts.custom()
						.loadTrustMaterial((KeyStore) null, null)
						.build();
			} catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
				throw new IllegalStateException(e);
			}
		}

		/**
		 * Returns the corresponding {@link SSLConnectionSocketFactory} based on the SSL context of this factory and the
		 * system properties set.
		 * 
		 * @return The corresponding {@link SSLConnectionSocketFactory}.
		 */
		protected SSLConnectionSocketFactory getSSLConnectionSocketFactory() {
			// Unlike the static helper, this one is called only while the registry is built, so
			// later changes to the trust property do not affect this factory.
			if (PerseusProperties.isTrustSSLHostname()) {
				return new SSLConnectionSocketFactory(context, NoopHostnameVerifier.INSTANCE);
			}
			return new SSLConnectionSocketFactory(context);
		}

		protected Registry<ConnectionSocketFactory> createConnectionSocketFactoryRegistry() {
			return RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.INSTANCE) //$NON-NLS-1$
					.register("https", getSSLConnectionSocketFactory()) //$NON-NLS-1$
					.build();
		}

		protected HttpClientConnectionManager createHttpClientConnectionManager() {
			// A new pool on each call, so closing one client's manager does not affect others from
			// the same factory.
			return new PoolingHttpClientConnectionManager(registry);
		}

	}

}
