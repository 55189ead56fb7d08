/*
 * Stand-in for the Perseus model server (not the real server): a small Jetty server on 127.0.0.1
 * serving POST /api/graphql, POST /api/transaction/{id} (multipart model upload) and a plain OAuth 2
 * sign-in stand-in (GET /oauth/authorize, POST /oauth/token, authorization code + PKCE S256).
 * Start: java -jar target/perseus-server.jar <port> <data.json>
 */
package fr.brarivan.perseus.standin;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

public final class PerseusServerStandin {

	private record Grant(String user, String clientId, String redirectUri, String challenge, long expiresAt) {
	}

	private record Token(String user, long expiresAt) {
	}

	private final Store store;
	private final Api api;
	private final Server server;
	private final Map<String, Grant> codes = new ConcurrentHashMap<>();
	private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
	private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();

	private PerseusServerStandin(int port, Path data) throws IOException {
		store = new Store(data);
		api = new Api(store);
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(servlet(this::graphql)), "/api/graphql");
		ServletHolder upload = new ServletHolder(servlet(this::upload));
		upload.getRegistration().setMultipartConfig(
				new MultipartConfigElement(System.getProperty("java.io.tmpdir"), -1, -1, 1 << 20));
		context.addServlet(upload, "/api/transaction/*");
		context.addServlet(new ServletHolder(servlet(this::authorize)), "/oauth/authorize");
		context.addServlet(new ServletHolder(servlet(this::token)), "/oauth/token");
		server.setHandler(context);
	}

	/** Starts a server on 127.0.0.1 (port 0: a free port) with the data file's users, projects and friends. */
	public static PerseusServerStandin start(int port, Path data) throws Exception {
		PerseusServerStandin standin = new PerseusServerStandin(port, data);
		standin.server.start();
		return standin;
	}

	public int getPort() {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public void stop() throws Exception {
		server.stop();
		store.shutdown();
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: java -jar perseus-server.jar <port> <data.json>");
			System.exit(2);
		}
		PerseusServerStandin standin = start(Integer.parseInt(args[0]), Path.of(args[1]));
		String base = "http://127.0.0.1:" + standin.getPort();
		System.out.println("Perseus stand-in server at " + base + " (API " + base + "/api/, OAuth 2: " + base
				+ "/oauth/authorize and " + base + "/oauth/token)");
		standin.server.join();
	}

	// ---- HTTP plumbing ----

	private interface Handler {
		void handle(HttpServletRequest req, HttpServletResponse resp) throws Exception;
	}

	private static HttpServlet servlet(Handler handler) {
		return new HttpServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				try {
					handler.handle(req, resp);
				} catch (Exception e) {
					json(resp, 500, Map.of("error", "Internal Server Error", "message", String.valueOf(e.getMessage())));
				}
			}
		};
	}

	private static void json(HttpServletResponse resp, int status, Object body) throws IOException {
		resp.setStatus(status);
		resp.setContentType("application/json;charset=UTF-8");
		resp.setHeader("Cache-Control", "no-store");
		resp.getOutputStream().write(Store.JSON.writeValueAsBytes(body));
	}

	private static void error(HttpServletResponse resp, int status, String error, String message) throws IOException {
		json(resp, status, Map.of("error", error, "message", message));
	}

	/** The user of the Basic credentials or of a bearer token this server issued, else null. */
	private String authenticate(HttpServletRequest req) {
		String header = req.getHeader("Authorization");
		if (header == null) {
			return null;
		}
		if (header.regionMatches(true, 0, "Basic ", 0, 6)) {
			String pair;
			try {
				pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return null;
			}
			int colon = pair.indexOf(':');
			Store.User user = colon < 0 ? null : store.user(pair.substring(0, colon), pair.substring(colon + 1));
			return user == null ? null : user.name();
		}
		if (header.regionMatches(true, 0, "Bearer ", 0, 7)) {
			Token token = accessTokens.get(header.substring(7).trim());
			return token == null || token.expiresAt() < System.currentTimeMillis() ? null : token.user();
		}
		return null;
	}

	/** The user of an authenticated POST request, or null once the refusal is answered. */
	private String poster(HttpServletRequest req, HttpServletResponse resp, String expected) throws IOException {
		if (!"POST".equals(req.getMethod())) {
			error(resp, 405, "Method Not Allowed", expected);
			return null;
		}
		String user = authenticate(req);
		if (user == null) {
			resp.setStatus(401);
		}
		return user;
	}

	// ---- API ----

	@SuppressWarnings("unchecked")
	private void graphql(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String user = poster(req, resp, "POST a GraphQL request");
		if (user == null) {
			return;
		}
		Map<String, Object> request;
		try {
			request = Store.JSON.readValue(req.getInputStream(), Map.class);
		} catch (IOException e) {
			error(resp, 400, "Bad Request", "The body is not JSON: " + e.getMessage());
			return;
		}
		if (!(request.get("query") instanceof String query)) {
			error(resp, 400, "Bad Request", "The body has no query");
			return;
		}
		json(resp, 200, api.execute(query, (Map<String, Object>) request.get("variables"), (String) request.get("operationName"), user));
	}

	private void upload(HttpServletRequest req, HttpServletResponse resp) throws Exception {
		String user = poster(req, resp, "POST the model as the multipart part 'file'");
		if (user == null) {
			return;
		}
		String transactionId = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
		Part file = req.getContentType() != null && req.getContentType().startsWith("multipart/") ? req.getPart("file") : null;
		if (file == null) {
			error(resp, 400, "Bad Request", "The model must be sent as the multipart part 'file'");
			return;
		}
		byte[] bytes;
		try (InputStream in = file.getInputStream()) {
			bytes = in.readAllBytes();
		}
		String problem;
		synchronized (store) {
			problem = store.upload(transactionId, user, bytes);
		}
		if (problem != null) {
			error(resp, 404, "Not Found", problem);
			return;
		}
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("transactionId", transactionId);
		body.put("size", bytes.length);
		body.put("message", "Model data received");
		json(resp, 200, body);
	}

	// ---- OAuth 2 sign-in stand-in: no login page, the user is the data file's first one or ?user= ----

	private void authorize(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String redirectUri = req.getParameter("redirect_uri");
		if (redirectUri == null || !URI.create(redirectUri).isAbsolute()) {
			error(resp, 400, "invalid_request", "redirect_uri is missing or not absolute");
			return;
		}
		String name = req.getParameter("user");
		Store.User user = name != null ? store.user(name, null) : store.users.stream().findFirst().orElse(null);
		Map<String, String> answer = new LinkedHashMap<>();
		if (!"code".equals(req.getParameter("response_type"))) {
			answer.put("error", "unsupported_response_type");
		} else if (req.getParameter("code_challenge") == null || !"S256".equals(req.getParameter("code_challenge_method"))) {
			answer.put("error", "invalid_request");
			answer.put("error_description", "PKCE with code_challenge_method S256 is required");
		} else if (user == null) {
			answer.put("error", "access_denied");
			answer.put("error_description", "Unknown user");
		} else {
			String code = UUID.randomUUID().toString();
			// A missing client_id is accepted here and stored as null, unlike OAuth 2, which
			// requires client_id in the authorization request; such a code is tied to no client,
			// so the token request's client_id check is skipped for it and for the refresh tokens
			// issued from it.
			codes.put(code, new Grant(user.name(), req.getParameter("client_id"), redirectUri, req.getParameter("code_challenge"),
					System.currentTimeMillis() + 300_000));
			answer.put("code", code);
		}
		if (req.getParameter("state") != null) {
			answer.put("state", req.getParameter("state"));
		}
		StringBuilder location = new StringBuilder(redirectUri);
		answer.forEach((k, v) -> location.append(location.indexOf("?") < 0 ? '?' : '&').append(k).append('=')
				.append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
		resp.setHeader("Cache-Control", "no-store");
		resp.sendRedirect(location.toString());
	}

	private void token(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		if (!"POST".equals(req.getMethod())) {
			error(resp, 405, "invalid_request", "POST the token request");
			return;
		}
		String clientId = req.getParameter("client_id");
		Grant grant;
		switch (String.valueOf(req.getParameter("grant_type"))) {
		case "authorization_code" -> {
			grant = codes.remove(String.valueOf(req.getParameter("code")));
			String verifier = req.getParameter("code_verifier");
			if (grant == null || grant.expiresAt() < System.currentTimeMillis()) {
				tokenError(resp, "invalid_grant", "The authorization code is unknown, used or expired");
				return;
			}
			if (!grant.redirectUri().equals(req.getParameter("redirect_uri"))) {
				tokenError(resp, "invalid_grant", "redirect_uri does not match the authorization request");
				return;
			}
			if (verifier == null || !s256(verifier).equals(grant.challenge())) {
				tokenError(resp, "invalid_grant", "The PKCE code_verifier does not match the code_challenge");
				return;
			}
		}
		case "refresh_token" -> {
			grant = refreshTokens.remove(String.valueOf(req.getParameter("refresh_token")));
			if (grant == null) {
				tokenError(resp, "invalid_grant", "The refresh token is unknown or was used");
				return;
			}
		}
		default -> {
			tokenError(resp, "unsupported_grant_type", "Use authorization_code or refresh_token");
			return;
		}
		}
		if (grant.clientId() != null && !grant.clientId().equals(clientId)) {
			tokenError(resp, "invalid_client", "client_id does not match the grant");
			return;
		}
		String accessToken = UUID.randomUUID().toString();
		String refreshToken = UUID.randomUUID().toString();
		accessTokens.put(accessToken, new Token(grant.user(), System.currentTimeMillis() + store.tokenExpiresIn * 1000L));
		refreshTokens.put(refreshToken, grant);
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("access_token", accessToken);
		body.put("token_type", "bearer");
		body.put("expires_in", store.tokenExpiresIn);
		body.put("refresh_token", refreshToken);
		json(resp, 200, body);
	}

	private static void tokenError(HttpServletResponse resp, String error, String description) throws IOException {
		json(resp, 400, Map.of("error", error, "error_description", description));
	}

	private static String s256(String verifier) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
