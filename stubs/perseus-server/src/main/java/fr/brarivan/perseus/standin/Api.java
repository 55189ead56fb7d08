/*
 * Stand-in for the Perseus model server (not the real server): the GraphQL API, built with
 * graphql-java from perseus-standin.graphqls and answered from the Store.
 */
package fr.brarivan.perseus.standin;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherResult;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {

	private final Store store;
	private final GraphQL graphQL;

	@SuppressWarnings("unchecked")
	Api(Store store) throws IOException {
		this.store = store;
		TypeResolver byClassName = env -> env.getSchema().getObjectType(env.getObject().getClass().getSimpleName());
		RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
				.type("Query", t -> t.dataFetcher("viewer", env -> env.getGraphQlContext().get("user")))
				.type("Viewer", t -> t
						.dataFetcher("projects", env -> store.projectPage(user(env), contains(env), env.getArgument("after"), env.getArgument("before")))
						.dataFetcher("project", env -> store.project(env.getArgument("projectId"), user(env)))
						.dataFetcher("job", env -> store.job(env.getArgument("uid"), user(env)))
						.dataFetcher("metamodels", env -> List.copyOf(store.metamodels.values()))
						.dataFetcher("checkIcons", env -> store.missingIcons(env.getArgument("hashes")))
						.dataFetcher("oauthFriends", env -> store.friends)
						.dataFetcher("oauthFriendByRootServicesURI", env -> store.friendByRootServices(env.getArgument("rootServicesURI"))))
				.type("Project", t -> t
						.dataFetcher("accessLevel", env -> store.accessLevel(env.getSource(), user(env)))
						.dataFetcher("model", env -> Store.model(env.getSource(), env.<Integer> getArgument("modelId")))
						.dataFetcher("oslcArtifactDescriptor", this::artifactDescriptor))
				.type("Model", t -> t
						.dataFetcher("roots", env -> env.<Store.Model> getSource().roots.stream().map(r -> Map.of("uid", r.path("uid").asText())).toList())
						.dataFetcher("linkDescriptorsByFriend", env -> store.linkDescriptorsByFriend(env.getSource(), env.getArgument("friendURLs"))))
				.type("Job", t -> t
						.dataFetcher("status", env -> env.<Store.Job> getSource().status)
						.dataFetcher("result", env -> env.<Store.Job> getSource().result))
				.type("Mutation", t -> t
						.dataFetcher("createModel", env -> store.createModel(input(env).get("projectId").toString(), (String) input(env).get("name"), user(env)))
						.dataFetcher("registerMetamodels", env -> store.registerMetamodels((String) input(env).get("data")))
						.dataFetcher("uploadIcons", env -> store.uploadIcons((List<Map<String, Object>>) input(env).get("iconsData")))
						.dataFetcher("openTransaction", env -> store.openTransaction((String) input(env).get("type"), (String) input(env).get("label"), user(env)))
						.dataFetcher("closeTransaction", env -> store.closeTransaction(input(env).get("transactionId").toString(), user(env)))
						.dataFetcher("cancelTransaction", env -> store.cancelTransaction(input(env).get("transactionId").toString(), user(env)))
						.dataFetcher("refreshOslcArtifacts", env -> store.refreshArtifacts(input(env).get("projectId").toString(), (List<String>) input(env).get("artifactUrls"), user(env))))
				.type("JobResult", t -> t.typeResolver(byClassName))
				.type("CreateModelPayload", t -> t.typeResolver(byClassName))
				.type("RegisterMetamodelsPayload", t -> t.typeResolver(byClassName))
				.type("UploadIconsPayload", t -> t.typeResolver(byClassName))
				.type("OpenTransactionPayload", t -> t.typeResolver(byClassName))
				.type("CloseTransactionPayload", t -> t.typeResolver(byClassName))
				.type("CancelTransactionPayload", t -> t.typeResolver(byClassName))
				.type("RefreshOslcArtifactsPayload", t -> t.typeResolver(byClassName))
				.build();
		try (InputStream in = Api.class.getResourceAsStream("/perseus-standin.graphqls")) {
			graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
					new SchemaParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)), wiring)).build();
		}
	}

	private static String user(DataFetchingEnvironment env) {
		return env.getGraphQlContext().get("user");
	}

	private static Map<String, Object> input(DataFetchingEnvironment env) {
		return env.getArgument("input");
	}

	private static String contains(DataFetchingEnvironment env) {
		Map<String, Object> filter = env.getArgument("filter");
		Object name = filter == null ? null : filter.get("name");
		return name instanceof Map<?, ?> op ? (String) op.get("contains") : null;
	}

	/** Q5: the artifact the server holds; an error (with the friend's consent URL) when unknown or not allowed. */
	private Object artifactDescriptor(DataFetchingEnvironment env) {
		String url = env.getArgument("artifactUrl");
		Store.Friend friend = store.friendOf(url);
		Object auth = friend == null ? null : Store.authorizationRequest(friend);
		GraphqlErrorBuilder<?> error = GraphqlErrorBuilder.newError(env);
		if (friend == null) {
			error.message("The artifact '%s' is not known by the server.", url);
		} else if (auth instanceof Store.OAuthUserAuthorizationPayload oauth) {
			error.message("You must allow access to '%s'", friend.name())
					.extensions(Map.of("oauth.authorizationURL", oauth.userAuthorizationURL()));
		} else if (auth instanceof Store.BasicUserAuthorizationPayload basic) {
			error.message("You must provide your credentials to access '%s'", friend.name())
					.extensions(Map.of("auth.realm", basic.realm(), "friend.key", friend.key()));
		} else if (auth instanceof Store.ApiKeyUserAuthorizationPayload apiKey) {
			error.message("You must provide your API key to access '%s'", friend.name())
					.extensions(Map.of("auth.hostName", apiKey.hostName(), "friend.key", friend.key()));
		} else {
			return store.artifact(url);
		}
		return DataFetcherResult.newResult().error(error.build()).build();
	}

	/** Runs one request for the user; the specification map, without "errors" on success. */
	Map<String, Object> execute(String query, Map<String, Object> variables, String operationName, String user) {
		ExecutionInput input = ExecutionInput.newExecutionInput().query(query).operationName(operationName)
				.variables(variables == null ? Map.of() : variables).graphQLContext(Map.of("user", user)).build();
		ExecutionResult result;
		synchronized (store) {
			result = graphQL.execute(input);
		}
		Map<String, Object> spec = new LinkedHashMap<>(result.toSpecification());
		if (spec.get("errors") instanceof List<?> errors && errors.isEmpty()) {
			spec.remove("errors");
		}
		return spec;
	}
}
