/*
 * Builds the GraphQL request for a project's name, privacy flag and access level, together with
 * one model's id, name, description and root uids. The constructor fills the variables map once,
 * and getQuery() and getVariables() are then sent together.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryModelById {
	private static final String QUERY_MODEL = "query ($projectId: ID!, $modelId: Int!){\n  viewer {\n    project (projectId: $projectId){\n      name\n      isPrivate\n      accessLevel\n      model (modelId: $modelId){\n        id\n        name\n        description\n        roots {\n          uid\n        }\n      }\n    }\n  }\n}";
	private final Map<String, Object> variables;

	public QueryModelById(String projectId, Long modelId) {
		variables = new LinkedHashMap<>(1);
		// These keys must match the $projectId and $modelId names declared in the query text.
		variables.put("projectId", projectId);
		variables.put("modelId", modelId);
	}

	public String getQuery() {
		return "query ($projectId: ID!, $modelId: Int!){\n  viewer {\n    project (projectId: $projectId){\n      name\n      isPrivate\n      accessLevel\n      model (modelId: $modelId){\n        id\n        name\n        description\n        roots {\n          uid\n        }\n      }\n    }\n  }\n}";
	}

	public Map<String, Object> getVariables() {
		return variables;
	}
}
