/*
 * Stand-in for the Perseus model server (not the real server): the in-memory data and the work done
 * on it. What the client cannot create (users, projects, friends, artifacts) comes from the data file.
 */
package fr.brarivan.perseus.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

/** Every read and change runs under the store's lock ({@code synchronized (store)}). */
public final class Store {

	static final ObjectMapper JSON = new ObjectMapper();

	// ---- data ----

	public record User(String name, String password) {
	}

	public record TypeRef(String uri, String label) {
	}

	public record Artifact(String artifactUrl, String title, String id, String sourceUrl, List<TypeRef> types) {
	}

	/** authorization: null, or OAUTH / BASIC / APIKEY when reading its artifacts needs the user's consent. */
	public record Friend(String key, String name, String type, String rootServicesURI, String authorization,
			List<Artifact> artifacts) {
	}

	public record Project(String id, String name, boolean isPrivate, Map<String, String> access, List<Model> models) {
	}

	public record Conf(String uri, String title, String friendURL) {
	}

	public record Metamodel(String uri, String name, String nsPrefix, String hash) {
	}

	public record LinkType(String uri, String label, String reverseURI) {
	}

	public record Link(String artifactUrl, LinkType type, String objectId) {
	}

	public static final class Model {
		public final long id;
		public String name;
		public String description;
		public int version;
		public List<JsonNode> roots = List.of();
		public List<JsonNode> references = List.of();
		public List<JsonNode> images = List.of();
		public final Conf assignedGlobalConf;
		/** Published links by friend (repository) URL. */
		public final Map<String, Set<Link>> linksByFriend = new LinkedHashMap<>();

		Model(long id, String name, String description, Conf assignedGlobalConf) {
			this.id = id;
			this.name = name;
			this.description = description;
			this.assignedGlobalConf = assignedGlobalConf;
		}
	}

	static final class Transaction {
		final String id;
		final String user;
		final String label;
		String state = "OPEN";
		byte[] upload;

		Transaction(String id, String user, String label) {
			this.id = id;
			this.user = user;
			this.label = label;
		}
	}

	static final class Job {
		final long id;
		final String user;
		volatile String status = "SCHEDULED";
		volatile PublishModelPayload result;

		Job(long id, String user) {
			this.id = id;
			this.user = user;
		}
	}

	// ---- payloads (their simple names are the GraphQL type names) ----

	public record ErrorPayload(String message) {
	}

	public record CreateModelSuccessPayload(String message, long modelId) {
	}

	public record RegisterMetamodelsSuccessPayload(String message) {
	}

	public record UploadIconsSuccessPayload(String message) {
	}

	public record OpenTransactionSuccessPayload(String message, String transactionId) {
	}

	public record CloseTransactionSuccessPayload(long jobId, String message) {
	}

	public record CancelTransactionSuccessPayload(String message) {
	}

	public record RefreshOslcArtifactsSuccessPayload(List<Artifact> artifactDescriptors) {
	}

	public record FriendDescriptor(String key, String name) {
	}

	public record OAuthUserAuthorizationPayload(String userAuthorizationURL, FriendDescriptor friendDescriptor) {
	}

	public record BasicUserAuthorizationPayload(String realm, FriendDescriptor friendDescriptor) {
	}

	public record ApiKeyUserAuthorizationPayload(String hostName, FriendDescriptor friendDescriptor) {
	}

	public record PublishModelPayload(String outcome, String message) {
	}

	public static final String HASH_CORE = "f04fb5c116eba7ca28d5bfb859b8476eaa47cfb3b8ceeadc6934d609d20a477b";
	public static final String HASH_REPRESENTATIONS = "b7d445d88ddf67712c60e4bbd9a97dea58847847036919f3412820a6528eff44";
	static final List<String> LEVELS = List.of("NONE", "READ", "WRITE", "ADMIN");

	final List<User> users = new ArrayList<>();
	final List<Project> projects = new ArrayList<>();
	final List<Friend> friends = new ArrayList<>();
	final int pageSize;
	final int tokenExpiresIn;
	final Map<String, Metamodel> metamodels = new LinkedHashMap<>();
	final Map<String, byte[]> icons = new LinkedHashMap<>();
	final Map<String, Transaction> transactions = new LinkedHashMap<>();
	final Map<Long, Job> jobs = new LinkedHashMap<>();
	private final AtomicLong modelIds = new AtomicLong();
	private final AtomicLong jobIds = new AtomicLong();
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "perseus-standin-jobs");
		t.setDaemon(true);
		return t;
	});

	Store(Path dataFile) throws IOException {
		JsonNode data = JSON.readTree(Files.readAllBytes(dataFile));
		pageSize = data.path("pageSize").asInt(10);
		tokenExpiresIn = data.path("tokenExpiresIn").asInt(3600);
		for (JsonNode u : data.path("users")) {
			users.add(new User(u.path("name").asText(), u.path("password").asText()));
		}
		long maxModelId = 0;
		for (JsonNode p : data.path("projects")) {
			Map<String, String> access = new LinkedHashMap<>();
			p.path("access").fields().forEachRemaining(e -> access.put(e.getKey(), e.getValue().asText()));
			List<Model> models = new ArrayList<>();
			for (JsonNode m : p.path("models")) {
				JsonNode c = m.path("assignedGlobalConf");
				Conf conf = c.isObject() ? new Conf(c.path("uri").asText(), c.path("title").asText(), c.path("friendURL").asText()) : null;
				models.add(new Model(m.path("id").asLong(), m.path("name").asText(), text(m, "description"), conf));
				maxModelId = Math.max(maxModelId, m.path("id").asLong());
			}
			projects.add(new Project(UUID.fromString(p.path("id").asText()).toString(), p.path("name").asText(),
					p.path("isPrivate").asBoolean(false), access, models));
		}
		modelIds.set(maxModelId);
		for (JsonNode f : data.path("friends")) {
			List<Artifact> artifacts = new ArrayList<>();
			for (JsonNode a : f.path("artifacts")) {
				List<TypeRef> types = new ArrayList<>();
				a.path("types").forEach(t -> types.add(new TypeRef(t.path("uri").asText(), text(t, "label"))));
				artifacts.add(new Artifact(a.path("artifactUrl").asText(), text(a, "title"), text(a, "id"), text(a, "sourceUrl"), types));
			}
			friends.add(new Friend(f.path("key").asText(f.path("name").asText()), f.path("name").asText(), f.path("type").asText(),
					f.path("rootServicesURI").asText(), text(f, "authorization"), artifacts));
		}
		metamodels.put(HASH_CORE, new Metamodel("http://www.brarivan.fr/perseus/server/core/1.0", "core", "default", HASH_CORE));
		metamodels.put(HASH_REPRESENTATIONS, new Metamodel("http://www.brarivan.fr/perseus/server/representations/1.1",
				"representations", "perseusr", HASH_REPRESENTATIONS));
	}

	private static String text(JsonNode node, String field) {
		JsonNode v = node.get(field);
		return v == null || v.isNull() ? null : v.asText();
	}

	void shutdown() {
		worker.shutdownNow();
	}

	// ---- users and projects ----

	User user(String name, String password) {
		return users.stream().filter(u -> u.name().equals(name) && (password == null || u.password().equals(password)))
				.findFirst().orElse(null);
	}

	String accessLevel(Project p, String user) {
		return p.access().getOrDefault(user, p.isPrivate() ? "NONE" : "READ");
	}

	private boolean atLeast(Project p, String user, String level) {
		return LEVELS.indexOf(accessLevel(p, user)) >= LEVELS.indexOf(level);
	}

	/** The project if the user may read it, else null ("does not exist or is not accessible"). */
	Project project(String id, String user) {
		return projects.stream().filter(p -> p.id().equals(id) && atLeast(p, user, "READ")).findFirst().orElse(null);
	}

	/** One page of the readable projects whose name contains the filter: edges, pageInfo. */
	Map<String, Object> projectPage(String user, String contains, String after, String before) {
		List<Project> visible = projects.stream().filter(p -> atLeast(p, user, "READ"))
				.filter(p -> contains == null || p.name().toLowerCase(Locale.ROOT).contains(contains.toLowerCase(Locale.ROOT)))
				.toList();
		int from = 0;
		int to = Math.min(pageSize, visible.size());
		if (after != null) {
			from = indexOfCursor(visible, after) + 1;
			to = Math.min(from + pageSize, visible.size());
		} else if (before != null) {
			to = indexOfCursor(visible, before);
			from = Math.max(0, to - pageSize);
		}
		List<Project> page = visible.subList(from, to);
		Map<String, Object> pageInfo = new LinkedHashMap<>();
		pageInfo.put("count", visible.size());
		pageInfo.put("startCursor", page.isEmpty() ? null : page.get(0).id());
		pageInfo.put("endCursor", page.isEmpty() ? null : page.get(page.size() - 1).id());
		pageInfo.put("hasNextPage", to < visible.size());
		pageInfo.put("hasPreviousPage", from > 0);
		return Map.of("edges", page.stream().map(p -> Map.of("node", p)).toList(), "pageInfo", pageInfo);
	}

	private static int indexOfCursor(List<Project> visible, String cursor) {
		for (int i = 0; i < visible.size(); i++) {
			if (visible.get(i).id().equals(cursor)) {
				return i;
			}
		}
		throw new IllegalArgumentException("Unknown paging cursor '" + cursor + "'");
	}

	static Model model(Project p, long modelId) {
		return p.models().stream().filter(m -> m.id == modelId).findFirst().orElse(null);
	}

	Object createModel(String projectId, String name, String user) {
		Project p = project(projectId, user);
		if (p == null) {
			return new ErrorPayload("The project '" + projectId + "' does not exist or is not accessible.");
		}
		if (!atLeast(p, user, "WRITE")) {
			return new ErrorPayload("You may not create models in project '" + p.name() + "'.");
		}
		if (name == null || name.isBlank()) {
			return new ErrorPayload("A model needs a name.");
		}
		Model m = new Model(modelIds.incrementAndGet(), name, null, null);
		p.models().add(m);
		return new CreateModelSuccessPayload("Model '" + name + "' created", m.id);
	}

	// ---- metamodels and icons ----

	Object registerMetamodels(String data) {
		JsonNode registration;
		try {
			registration = JSON.readTree(data);
		} catch (IOException | RuntimeException e) {
			return new ErrorPayload("The metamodel registration data is not JSON: " + e.getMessage());
		}
		Map<String, Metamodel> added = new LinkedHashMap<>();
		for (JsonNode mm : registration.path("metamodels")) {
			String hash = text(mm, "hash");
			String uri = text(mm, "uri");
			if (hash == null || uri == null || !mm.path("classifiers").isObject()) {
				return new ErrorPayload("A metamodel needs a uri, a hash and classifiers: " + mm.path("name").asText());
			}
			added.put(hash, new Metamodel(uri, text(mm, "name"), text(mm, "nsPrefix"), hash));
		}
		for (Map.Entry<String, JsonNode> mapping : iterable(registration.path("mappings"))) {
			JsonNode info = mapping.getValue();
			String hash = info.isTextual() ? info.asText() : text(info, "hash");
			if (hash != null && !metamodels.containsKey(hash) && !added.containsKey(hash)) {
				return new ErrorPayload("The metamodel of prefix '" + mapping.getKey() + "' (" + hash + ") is neither registered nor provided.");
			}
		}
		metamodels.putAll(added);
		return new RegisterMetamodelsSuccessPayload(added.size() + " metamodel(s) registered");
	}

	List<String> missingIcons(List<String> hashes) {
		return hashes.stream().filter(h -> !icons.containsKey(h.toLowerCase(Locale.ROOT))).distinct().toList();
	}

	Object uploadIcons(List<Map<String, Object>> iconsData) {
		Map<String, byte[]> added = new LinkedHashMap<>();
		for (Map<String, Object> icon : iconsData) {
			try {
				byte[] bytes = Base64.getDecoder().decode(String.valueOf(icon.get("data")));
				added.put(sha1(bytes), bytes);
			} catch (IllegalArgumentException e) {
				return new ErrorPayload("An icon's data is not base64: " + e.getMessage());
			}
		}
		icons.putAll(added);
		return new UploadIconsSuccessPayload(added.size() + " icon(s) stored");
	}

	static String sha1(byte[] bytes) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(bytes));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- transactions and jobs ----

	Object openTransaction(String type, String label, String user) {
		if (!"publish".equals(type)) {
			return new ErrorPayload("Unknown transaction type '" + type + "'");
		}
		Transaction t = new Transaction(UUID.randomUUID().toString(), user, label);
		transactions.put(t.id, t);
		return new OpenTransactionSuccessPayload("Transaction '" + label + "' opened", t.id);
	}

	/** Why the user's transaction takes no more work (unknown, or no longer open), or null. */
	private String notOpen(String transactionId, String user) {
		Transaction t = transactions.get(transactionId);
		if (t == null || !t.user.equals(user)) {
			return "The transaction '" + transactionId + "' does not exist.";
		}
		return "OPEN".equals(t.state) ? null : "The transaction '" + transactionId + "' is " + t.state.toLowerCase(Locale.ROOT) + ".";
	}

	/** Stores an upload; returns an error text, or null when stored. */
	String upload(String transactionId, String user, byte[] bytes) {
		String problem = notOpen(transactionId, user);
		if (problem == null) {
			transactions.get(transactionId).upload = bytes;
		}
		return problem;
	}

	Object closeTransaction(String transactionId, String user) {
		String problem = notOpen(transactionId, user);
		if (problem != null) {
			return new ErrorPayload(problem);
		}
		Transaction t = transactions.get(transactionId);
		t.state = "CLOSED";
		Job job = new Job(jobIds.incrementAndGet(), user);
		jobs.put(job.id, job);
		byte[] upload = t.upload;
		t.upload = null;
		worker.submit(() -> runPublication(job, upload));
		return new CloseTransactionSuccessPayload(job.id, "Publication job " + job.id + " scheduled");
	}

	Object cancelTransaction(String transactionId, String user) {
		String problem = notOpen(transactionId, user);
		if (problem != null) {
			return new ErrorPayload(problem);
		}
		Transaction t = transactions.get(transactionId);
		t.state = "CANCELED";
		t.upload = null;
		return new CancelTransactionSuccessPayload("Transaction '" + t.label + "' canceled");
	}

	Job job(String uid, String user) {
		try {
			Job job = jobs.get(Long.valueOf(uid));
			return job != null && job.user.equals(user) ? job : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private void runPublication(Job job, byte[] upload) {
		job.status = "RUNNING";
		String outcome = "SUCCESS";
		String message;
		JsonNode update = null;
		try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(upload == null ? new byte[0] : upload))) {
			update = JSON.readTree(in);
			synchronized (this) {
				message = publish(update, job.user);
			}
		} catch (IOException | RuntimeException e) {
			outcome = "ERROR";
			message = upload == null ? "No model was uploaded in this transaction."
					: (update == null ? "The uploaded model could not be read: " : "The model was not published: ") + e.getMessage();
		}
		job.result = new PublishModelPayload(outcome, message);
		job.status = "DONE";
	}

	/** Checks an uploaded ModelUpdateDTO, then stores its objects, references, images and links. */
	private String publish(JsonNode update, String user) throws IOException {
		String projectId = update.path("projectId").asText();
		Project p = project(projectId, user);
		if (p == null || !atLeast(p, user, "WRITE")) {
			throw new IOException("the project '" + projectId + "' does not exist or is not writable.");
		}
		JsonNode dto = update.path("modelDTO");
		Model m = model(p, dto.path("id").asLong(-1));
		if (m == null) {
			throw new IOException("the model '" + dto.path("id").asText() + "' does not exist in project '" + p.name() + "'.");
		}
		Map<String, String> mappings = new LinkedHashMap<>();
		for (Map.Entry<String, JsonNode> e : iterable(update.path("mappings"))) {
			if (!metamodels.containsKey(e.getValue().asText())) {
				throw new IOException("the metamodel of prefix '" + e.getKey() + "' (" + e.getValue().asText() + ") is not registered.");
			}
			mappings.put(e.getKey(), e.getValue().asText());
		}
		int objects = 0;
		for (JsonNode root : dto.path("roots")) {
			objects += checkObject(root, mappings);
		}
		for (JsonNode image : dto.path("images")) {
			byte[] bytes = Base64.getDecoder().decode(image.path("data").asText());
			if (!sha1(bytes).equals(image.path("hash").asText())) {
				throw new IOException("the hash of an image does not match its data: " + image.path("hash").asText());
			}
		}
		// links: the changesets apply to the links already published, per friend (repository) URL
		Map<String, Set<Link>> links = new LinkedHashMap<>();
		m.linksByFriend.forEach((friend, set) -> links.put(friend, new LinkedHashSet<>(set)));
		int linkChanges = 0;
		for (Map.Entry<String, JsonNode> cs : iterable(update.path("changesetsByRepositoryId"))) {
			Set<Link> set = links.computeIfAbsent(cs.getKey(), k -> new LinkedHashSet<>());
			JsonNode prefixes = cs.getValue().path("nsUriPrefixes");
			for (String kind : List.of("DELETE", "ADD")) {
				for (JsonNode l : cs.getValue().path("changes").path(kind)) {
					Link link = link(l, prefixes);
					linkChanges++;
					if (kind.equals("ADD")) {
						set.add(link);
					} else {
						set.remove(link);
					}
				}
			}
		}
		m.linksByFriend.clear();
		m.linksByFriend.putAll(links);
		if (dto.hasNonNull("name")) {
			m.name = dto.get("name").asText();
		}
		if (dto.hasNonNull("description")) {
			m.description = dto.get("description").asText();
		}
		m.roots = list(dto.path("roots"));
		m.references = list(dto.path("references"));
		m.images = list(dto.path("images"));
		m.version++;
		return String.format("Model '%s' version %d published: %d objects, %d references, %d images, %d link changes.",
				m.name, m.version, objects, m.references.size(), m.images.size(), linkChanges);
	}

	private static int checkObject(JsonNode object, Map<String, String> mappings) throws IOException {
		String uid = object.path("uid").asText("");
		String metaclass = object.path("metaclass").asText("");
		int colon = metaclass.indexOf(':');
		if (uid.isEmpty() || colon <= 0 || !mappings.containsKey(metaclass.substring(0, colon))) {
			throw new IOException("the object '" + uid + "' has no uid or a metaclass '" + metaclass + "' of no mapped prefix.");
		}
		int count = 1;
		for (Map.Entry<String, JsonNode> feature : iterable(object.path("contains"))) {
			for (JsonNode child : feature.getValue()) {
				count += checkObject(child, mappings);
			}
		}
		return count;
	}

	private static Link link(JsonNode l, JsonNode prefixes) throws IOException {
		String linkType = l.path("linkType").asText("");
		int colon = linkType.indexOf(':');
		String ns = colon > 0 ? text(prefixes, linkType.substring(0, colon)) : null;
		String artifactUrl = l.has("artifactURL") ? l.path("artifactURL").asText() : l.path("artifactUrl").asText(null);
		if (ns == null || artifactUrl == null || !l.hasNonNull("objectId")) {
			throw new IOException("the link type '" + linkType + "' has no declared prefix, or a link lacks its artifact or object.");
		}
		String name = linkType.substring(colon + 1);
		return new Link(artifactUrl, new LinkType(ns + name, name, null), l.get("objectId").asText());
	}

	private static List<JsonNode> list(JsonNode array) {
		List<JsonNode> result = new ArrayList<>();
		array.forEach(result::add);
		return result;
	}

	private static Iterable<Map.Entry<String, JsonNode>> iterable(JsonNode object) {
		return object::fields;
	}

	// ---- OSLC friends and artifacts ----

	Friend friendByRootServices(String rootServicesURI) {
		return friends.stream().filter(f -> f.rootServicesURI().equals(rootServicesURI)).findFirst().orElse(null);
	}

	Friend friendOf(String artifactUrl) {
		return friends.stream().filter(f -> f.artifacts().stream().anyMatch(a -> a.artifactUrl().equals(artifactUrl)))
				.findFirst().orElse(null);
	}

	Artifact artifact(String artifactUrl) {
		Friend f = friendOf(artifactUrl);
		return f == null ? null : f.artifacts().stream().filter(a -> a.artifactUrl().equals(artifactUrl)).findFirst().get();
	}

	/** The authorization payload the friend asks for before its artifacts may be read, or null. */
	static Object authorizationRequest(Friend f) {
		if (f.authorization() == null) {
			return null;
		}
		URI root = URI.create(f.rootServicesURI());
		FriendDescriptor d = new FriendDescriptor(f.key(), f.name());
		return switch (f.authorization().toUpperCase(Locale.ROOT)) {
		case "BASIC" -> new BasicUserAuthorizationPayload(f.name(), d);
		case "APIKEY" -> new ApiKeyUserAuthorizationPayload(root.getHost(), d);
		default -> new OAuthUserAuthorizationPayload(root.resolve("/oauth/authorize").toString(), d);
		};
	}

	Object refreshArtifacts(String projectId, List<String> artifactUrls, String user) {
		if (project(projectId, user) == null) {
			return new ErrorPayload("The project '" + projectId + "' does not exist or is not accessible.");
		}
		List<Artifact> found = new ArrayList<>();
		for (String url : artifactUrls) {
			Friend f = friendOf(url);
			if (f != null) {
				Object auth = authorizationRequest(f);
				if (auth != null) {
					return auth;
				}
				found.add(artifact(url));
			}
		}
		return new RefreshOslcArtifactsSuccessPayload(found);
	}

	List<Map<String, Object>> linkDescriptorsByFriend(Model m, List<String> friendURLs) {
		List<Map<String, Object>> result = new ArrayList<>();
		for (String url : friendURLs) {
			Friend friend = friendByRootServices(url);
			List<Link> links = new ArrayList<>(m.linksByFriend.getOrDefault(url, Set.of()));
			List<Artifact> artifacts = links.stream().map(Link::artifactUrl).distinct().map(this::artifact)
					.filter(a -> a != null).toList();
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("friendURL", url);
			entry.put("available", friend != null);
			entry.put("linkDescriptors", links);
			entry.put("artifactDescriptors", artifacts);
			result.add(entry);
		}
		return result;
	}
}
