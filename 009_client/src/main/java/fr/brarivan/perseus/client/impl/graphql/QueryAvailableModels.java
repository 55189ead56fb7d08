/*
 * Builds the GraphQL query for one of the viewer's projects, asking for its name, privacy and
 * access level, and for each model's id, name, description and root uids.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryAvailableModels {

	private static final String QUERY_AVAILABLE_MODELS = "query ($projectId: ID!){\n" //$NON-NLS-1$
			+ "  viewer {\n" //$NON-NLS-1$
			+ "    project (projectId: $projectId){\n" //$NON-NLS-1$
			+ "      name\n" //$NON-NLS-1$
			+ "      isPrivate\n" //$NON-NLS-1$
			+ "      accessLevel\n" //$NON-NLS-1$
			+ "      models{\n" //$NON-NLS-1$
			+ "        id\n" //$NON-NLS-1$
			+ "        name\n" //$NON-NLS-1$
			+ "        description\n" //$NON-NLS-1$
			+ "        roots {\n" //$NON-NLS-1$
			+ "          uid\n" //$NON-NLS-1$
			+ "        }\n" //$NON-NLS-1$
			+ "      }\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$

	private final Map<String, Object> variables = new LinkedHashMap<>(1);


	/**
	 * projectId is stored without a null check, though the query declares it non-null (ID!).
	 */
	public QueryAvailableModels(String projectId) {
		variables.put("projectId", projectId); //$NON-NLS-1$
	}

	public String getQuery() {
		return QUERY_AVAILABLE_MODELS;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}


}
