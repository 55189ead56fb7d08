/*
 * Runs GraphQL queries against a Perseus server and maps the JSON replies into DTOs. Each public
 * method builds a query object, turns it into a StringEntity with PerseusHttpSupport, and posts it
 * to the API URI resolved against API_GRAPHQL. It then reads a subtree under data.viewer with
 * Jackson. Each call opens its own PerseusHttpSupport from the injected factory and closes it when
 * done, and the factory is the only instance state. The two private helpers turn a JSON null
 * project or model into a PerseusServerException naming the requested id.
 */
package fr.brarivan.perseus.client.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;

import fr.brarivan.perseus.client.Messages;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.api.IArtifactID;
import fr.brarivan.perseus.client.api.IOslcDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusDataFetcher;
import fr.brarivan.perseus.client.api.IPerseusServerConfig;
import fr.brarivan.perseus.client.api.IProjectSearchParams;
import fr.brarivan.perseus.client.api.PageInfo;
import fr.brarivan.perseus.client.api.PerseusAuthException;
import fr.brarivan.perseus.client.api.PerseusServerException;
import fr.brarivan.perseus.client.api.SearchWindow;
import fr.brarivan.perseus.client.dto.ProjectRefDTO;
import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.impl.graphql.GQLJob;
import fr.brarivan.perseus.client.impl.graphql.GQLOAuthFriend;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcArtifactDescriptor;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcConfiguration;
import fr.brarivan.perseus.client.impl.graphql.GQLOslcLinkDescriptorsByFriend;
import fr.brarivan.perseus.client.impl.graphql.ProjectAccessLevel;
import fr.brarivan.perseus.client.impl.graphql.QueryAvailableModels;
import fr.brarivan.perseus.client.impl.graphql.QueryAvailableProjects;
import fr.brarivan.perseus.client.impl.graphql.QueryJobById;
import fr.brarivan.perseus.client.impl.graphql.QueryModelAssignedGlobalConf;
import fr.brarivan.perseus.client.impl.graphql.QueryModelById;
import fr.brarivan.perseus.client.impl.graphql.QueryModelOslcLinks;
import fr.brarivan.perseus.client.impl.graphql.QueryOAuthFriendByRootServicesURI;
import fr.brarivan.perseus.client.impl.graphql.QueryOAuthFriends;
import fr.brarivan.perseus.client.impl.graphql.QueryProjectArtifact;
import fr.brarivan.perseus.client.impl.graphql.RefreshOslcArtifacts;
import fr.brarivan.perseus.client.util.ModelURI;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.http.entity.StringEntity;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Implements both the OSLC and the general fetcher interfaces over the same request and parse
 * pattern, so a change to that pattern applies to every method below.
 */
public class PerseusDataFetcher implements IOslcDataFetcher, IPerseusDataFetcher {

	/**
	 * JSON field names reused across several methods; the other keys are written inline where they
	 * are used.
	 */
	private static final String NAME = "name";
	private static final String FRIEND_DESCRIPTOR = "friendDescriptor";
	private static final String MODEL = "model";
	private static final String PROJECTS = "projects";
	private static final String VIEWER = "viewer";
	private static final String DATA = "data";
	/**
	 * Supplies one PerseusHttpSupport per call, built from the server config that is passed in.
	 */
	private final PerseusHttpSupport.Factory perseusHttpSupportFactory;

	public PerseusDataFetcher(PerseusHttpSupport.Factory perseusHttpSupportFactory) {
		// A null factory fails here with NullPointerException instead of on the first fetch.
		this.perseusHttpSupportFactory = Objects.requireNonNull(perseusHttpSupportFactory);
	}

	@Override
	public SearchWindow<ProjectRefDTO> getWritableProjects(IPerseusServerConfig config, IProjectSearchParams searchParams,
			IProgressMonitor monitor) throws IOException, PerseusServerException {
		// Progress is counted out of 100 units. Setting the remaining work to 90 after building
		// the request books 10 units for it, and split(90) hands all of the rest to the HTTP post.
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final QueryAvailableProjects.QueryAvailableProjectsBuilder newQuery = QueryAvailableProjects.newQuery();
		// Both search parameters are optional. When absent, the builder is left without a name
		// filter or page position.
		searchParams.getProjectNameContainsParam()
				.ifPresent(newQuery::withProjectNameContains);
		searchParams.getPageParam()
				.ifPresent(p -> newQuery.withPage(p.getPageMode(), p.getProjectId()));

		final StringEntity entity = PerseusHttpSupport
				.createStringEntity(newQuery.build());
		progress.setWorkRemaining(90);

		// Try-with-resources closes the HTTP support even when parsing below throws.
		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(
					config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), entity, progress.split(90));
			// Unknown properties are ignored, so extra fields the server adds to projects or
			// pageInfo do not break deserialization.
			ObjectReader projectRefReader = PerseusHttpSupport.createObjectMapper()
					.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
					.readerFor(new TypeReference<ProjectRefDTO>() {
					});
			ObjectReader pageInfoReader = PerseusHttpSupport.createObjectMapper()
					.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
					.readerFor(PageInfo.class);
			JsonNode projectsNode = root.get(DATA).get(VIEWER).get(PROJECTS);
			// Collects the values of "node" fields found under the connection's edges array, one
			// per returned project.
			final List<ProjectRefDTO> projects = projectsNode.get("edges").findValues("node").stream()
					.map(n -> {
						try {
							// A project that fails to parse is logged and mapped to null, then
							// filtered out next. One bad entry drops only itself, not the whole
							// page.
							return projectRefReader.<ProjectRefDTO> readValue(n);
						} catch (IOException e) {
							PerseusClientPlugin.getPlugin()
									.logError("Project received from server could not be parsed", e);
							return null;
						}
					})
					.filter(Objects::nonNull)
					.filter(ProjectRefDTO::canWrite)
					.collect(Collectors.toList());
			// PageInfo is read from the unfiltered connection, so paging follows the server's
			// window and not the filtered list.
			PageInfo pageInfo = pageInfoReader.readValue(projectsNode.get("pageInfo"));
			return new SearchWindow<>(projects, pageInfo);
		} finally {
			// Clearing the remaining work completes the monitor whether the call returned or
			// threw.
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public List<ModelDTO> getAvailableModels(IPerseusServerConfig config, String projectId, IProgressMonitor monitor)
			throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryAvailableModels(projectId));
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(
					config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL), entity, progress.split(90));

			// The models array sits under the project node. The helper has already raised an error
			// if the project came back as JSON null.
			JsonNode models = getCheckedProjectNode(projectId, root).get("models");
			return PerseusHttpSupport.createObjectMapper()
					.readerFor(new TypeReference<List<ModelDTO>>() {}).readValue(models);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public ModelDTO getModel(IPerseusServerConfig config, String projectId, Long modelId, ProjectAccessLevel minAccessLevel,
			IProgressMonitor monitor) throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryModelById(projectId, modelId));
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			JsonNode project = getCheckedProjectNode(projectId, root);
			final String accessLevel = project.get("accessLevel")
					.asText();
			ProjectAccessLevel actualAccessLevel;
			try {
				// An access level string that is not an enum constant is logged and rethrown as
				// PerseusServerException, so callers see a server error rather than a runtime
				// exception.
				actualAccessLevel = ProjectAccessLevel.valueOf(accessLevel);
			} catch (IllegalArgumentException | NullPointerException e) {
				PerseusClientPlugin.getPlugin().logError("Publication server returned invalid AccessLevel value", e);
				throw new PerseusServerException(e);
			}
			// The permission check runs before the model node is read. A user without the required
			// level gets this message even when the model exists.
			if (!actualAccessLevel.matches(minAccessLevel)) {
				throw new PerseusServerException(String.format("You do not have a permission '%s' on this project. "
						+ "Please contact the project administrator. "
						+ "This may be due to your Publication account not being in the required Team, "
						+ "or not having the necessary license token.", minAccessLevel));
			}

			// The model is checked only after the access level has passed.
			JsonNode model = getCheckedModelNode(modelId, project);

			return PerseusHttpSupport.createObjectMapper()
					.readerFor(ModelDTO.class).readValue(model);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public GQLJob getJob(IPerseusServerConfig config, long jobId, IProgressMonitor monitor)
			throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryJobById(jobId));
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			JsonNode jobNode = root.get(DATA).get(VIEWER).get("job");
			// The server answers JSON null for a job that is missing or not visible to the user;
			// that case becomes an exception naming the id.
			if (jobNode.isNull()) {
				throw new PerseusServerException(
						String.format("The job with id '%d' does not exist or is not accessible by the current user.",
								jobId));
			}
			return PerseusHttpSupport.createObjectMapper().readerFor(GQLJob.class).readValue(jobNode);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public GQLOslcArtifactDescriptor getOslcArtifactDescriptor(IPerseusServerConfig config, String projectId,
			IArtifactID artifactID, Optional<String> optConfigurationUri, IProgressMonitor monitor)
			throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final QueryProjectArtifact.QueryProjectArtifactBuilder queryBuilder = QueryProjectArtifact.newQueryProjectArtifact()
				.projectId(projectId).artifactUrl(artifactID.getArtifactURL());
		// The configuration URI is added to the query only when one is given; otherwise the
		// builder keeps its default.
		optConfigurationUri.ifPresent(configuration -> queryBuilder.configurationUri(configuration));
		final StringEntity entity = PerseusHttpSupport
				.createStringEntity(queryBuilder.build());
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			// The descriptor is read under the project node, ignoring unknown properties just like
			// the project list.
			JsonNode descriptor = getCheckedProjectNode(projectId, root).get("oslcArtifactDescriptor");
			return PerseusHttpSupport.createObjectMapper()
					.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
					.readerFor(GQLOslcArtifactDescriptor.class)
					.readValue(descriptor);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public Collection<GQLOslcLinkDescriptorsByFriend> getOslcLinkDescriptors(IPerseusServerConfig config,
			String projectId, Long modelId, List<String> friendURLs, IProgressMonitor monitor)
			throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryModelOslcLinks(projectId, modelId, friendURLs));
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			// The project is checked first and the model second, so the error message names
			// whichever level the server returned as null.
			JsonNode resources = getCheckedModelNode(modelId, getCheckedProjectNode(projectId, root))
					.get("linkDescriptorsByFriend");
			return PerseusHttpSupport.createObjectMapper()
					.readerFor(new TypeReference<Collection<GQLOslcLinkDescriptorsByFriend>>() {
					})
					.readValue(resources);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public List<GQLOAuthFriend> getOAuthFriends(IPerseusServerConfig config, IProgressMonitor monitor)
			throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryOAuthFriends());
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			// The OAuth friends list sits directly under viewer and needs no project or model
			// check.
			JsonNode features = root.get(DATA).get(VIEWER).get("oauthFriends");
			return PerseusHttpSupport.createObjectMapper()
					.readerFor(new TypeReference<List<GQLOAuthFriend>>() {
					})
					.readValue(features);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public GQLOAuthFriend getOAuthFriend(IPerseusServerConfig config, String rootServicesURI, IProgressMonitor monitor)
			throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		final StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryOAuthFriendByRootServicesURI(rootServicesURI));
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			JsonNode friend = root.get(DATA).get(VIEWER).get("oauthFriendByRootServicesURI");
			// A JSON null friend means the root services URI is unknown or not visible; the
			// exception echoes that URI.
			if (friend.isNull()) {
				throw new PerseusServerException(String.format(
						"The friend with url '%s' does not exist or is not accessible by the current user.", rootServicesURI));
			}
			return PerseusHttpSupport.createObjectMapper().readerFor(GQLOAuthFriend.class).readValue(friend);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	@Override
	public List<GQLOslcArtifactDescriptor> refreshOslcArtifactDescriptors(IPerseusServerConfig config,
			String projectId, Collection<String> artifactUrls, Optional<String> optConfigurationUri,
			IProgressMonitor monitor) throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		StringEntity entity = PerseusHttpSupport
				.createStringEntity(new RefreshOslcArtifacts(artifactUrls, projectId, optConfigurationUri));
		progress.setWorkRemaining(90);

		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			// The payload's __typename tells success apart from authorization requests and errors
			Optional<JsonNode> optionalResponse = Optional.ofNullable(root.get(DATA))
					.map((n) -> n.get("refreshOslcArtifacts"))
					.filter(JsonNode::isObject);
			Optional<JsonNode> typename = optionalResponse.map(n -> n.get("__typename"))
					.filter(JsonNode::isTextual);
			if (typename.isPresent()) {
				final JsonNode refreshOslcArtifacts = optionalResponse.get();
				switch (typename.get().asText()) {
				case "ApiKeyUserAuthorizationPayload":
					throw new PerseusAuthException(
							String.format("You must provide your API Key to access the friend server '%s'",
									refreshOslcArtifacts.get(FRIEND_DESCRIPTOR).get(NAME).asText()),
							config.getApiURI()
									.resolve(String.format(
											"../user/settings/friend/apikey?f=%s&h=%s",
											org.eclipse.emf.common.util.URI
													.encodeQuery(
															refreshOslcArtifacts.get(FRIEND_DESCRIPTOR).get("key").asText(),
															false),
											org.eclipse.emf.common.util.URI
													.encodeQuery(
															refreshOslcArtifacts.get("hostName").asText(), false)))
							.toString());
				// Same link scheme as the API key case, but pointing at the credentials page and
				// passing the realm as r instead of the host name.
				case "BasicUserAuthorizationPayload":
					throw new PerseusAuthException(
							String.format("You must provide your credentials to access the friend server '%s'",
									refreshOslcArtifacts.get(FRIEND_DESCRIPTOR).get(NAME).asText()),
							config.getApiURI()
									.resolve(String.format(
											"../user/settings/friend/credentials?f=%s&r=%s",
											org.eclipse.emf.common.util.URI
													.encodeQuery(
															refreshOslcArtifacts.get(FRIEND_DESCRIPTOR).get("key").asText(),
															false),
											org.eclipse.emf.common.util.URI.encodeQuery(refreshOslcArtifacts.get("realm").asText(),
													false)))
							.toString());
				// For OAuth, the authorization URL comes straight from the payload instead of
				// being built from the API URI.
				case "OAuthUserAuthorizationPayload":
					throw new PerseusAuthException(
							String.format("You must allow access to '%s'",
									refreshOslcArtifacts.get(FRIEND_DESCRIPTOR).get(NAME).asText()),
							refreshOslcArtifacts.get("userAuthorizationURL").asText());
				// The server's message is used when present. Otherwise the whole response is
				// embedded in a generic message to help diagnosis.
				case "ErrorPayload":
					if (refreshOslcArtifacts.get("message") != null) {
						throw new IOException(refreshOslcArtifacts.get("message").asText());
					} else {
						throw new IOException(String.format(Messages.PerseusModelPublisher_MissingServerMessage,
								root.toString()));
					}
				// This is the only branch that returns. It parses the refreshed descriptors and
				// completes the monitor itself, since no finally does it.
				case "RefreshOslcArtifactsSuccessPayload":
					JsonNode descriptors = refreshOslcArtifacts.get("artifactDescriptors");

					List<GQLOslcArtifactDescriptor> result = PerseusHttpSupport.createObjectMapper()
							.readerFor(new TypeReference<List<GQLOslcArtifactDescriptor>>() {
							})
							.readValue(descriptors);
					progress.setWorkRemaining(0);
					return result;
				// Any unrecognised __typename falls out of the switch to the exception below
				// instead of being treated as success.
				default:
					// Nothing to do
				}
			}
			// Reached when data or the result object is missing, __typename is absent or not text,
			// or the type is unknown. The full reply is included for diagnosis.
			throw new IOException(String.format(Messages.PerseusModelPublisher_UnexpectedFormat, root.toString()));
		}
	}

	@Override
	public Optional<GQLOslcConfiguration> getModelAssignedGlobalConf(IPerseusServerConfig config, ModelURI modelURI,
			IProgressMonitor monitor) throws IOException, PerseusServerException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		StringEntity entity = PerseusHttpSupport
				.createStringEntity(new QueryModelAssignedGlobalConf(modelURI));
		progress.setWorkRemaining(90);
		try (PerseusHttpSupport httpSupport = perseusHttpSupportFactory.create(config)) {
			JsonNode root = httpSupport.postHttpEntity(config.getApiURI().resolve(IPerseusServerConfig.API_GRAPHQL),
					entity, progress.split(90));

			// Both ids come from the model URI, so project and model are checked in the same order
			// as in the link descriptor query.
			JsonNode globalConf = getCheckedModelNode(modelURI.getModelId(),
					getCheckedProjectNode(modelURI.getProjectId(), root)).get("assignedGlobalConf");
			GQLOslcConfiguration res = null;
			// A JSON null assignedGlobalConf means no global configuration is assigned, and the
			// method returns an empty Optional instead of throwing.
			if(!globalConf.isNull()) {
				res = new GQLOslcConfiguration();
				// The three fields are copied by hand instead of through an ObjectMapper, so other
				// fields in the node are ignored.
				res.setUri(globalConf.get("uri").asText());
				res.setTitle(globalConf.get("title").asText());
				res.setFriendUrl(globalConf.get("friendURL").asText());
			}
			return Optional.ofNullable(res);
		} finally {
			progress.setWorkRemaining(0);
		}
	}

	private JsonNode getCheckedProjectNode(final String projectId, JsonNode root)
			throws PerseusServerException {
		// Every project-scoped query is expected to return its project at data.viewer.project.
		// JSON null there is the server's signal for a missing or inaccessible project.
		JsonNode project = root.get(DATA).get(VIEWER).get("project");
		if (project.isNull()) {
			throw new PerseusServerException(
					String.format("The project with id '%s' does not exist or is not accessible by the current user.",
							projectId));
		}
		return project;
	}

	/**
	 * This fails with PerseusServerException when the model is JSON null, which is how the server
	 * reports an unknown model or one the current user cannot access.
	 */
	private JsonNode getCheckedModelNode(final Long modelId, JsonNode project) throws PerseusServerException {
		// The model is read from the project node's "model" field, so each query that uses this
		// helper must request the model inside the project.
		JsonNode model = project.get(MODEL);
		if (model.isNull()) {
			throw new PerseusServerException(String.format(
					"The model with id '%s' does not exist or is not accessible by the current user.", modelId));
		}
		return model;
	}
}
