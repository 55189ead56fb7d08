/*
 * Builds the GraphQL mutation that creates a named model inside a project and returns the query
 * text and variables for the caller to send.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CreateModel {

	/**
	 * On success the server returns the new modelId; __typename distinguishes that case from an
	 * ErrorPayload.
	 */
	private static final String QUERY = "mutation ($createModel: CreateModelInput!){\n" //$NON-NLS-1$
			+ "  createModel(input: $createModel){\n" //$NON-NLS-1$
			+ "    __typename\n" //$NON-NLS-1$
			+ "    ... on CreateModelSuccessPayload {\n" //$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "      modelId\n"//$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "    ... on ErrorPayload {\n"//$NON-NLS-1$
			+ "      message\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$


	private final Map<String, Object> variables = new LinkedHashMap<>(1);


	/**
	 * Both arguments are required and throw NullPointerException if null; the input also receives
	 * a fresh random id, and the createModel key must match the $createModel variable in the
	 * query.
	 */
	public CreateModel(UUID projectId, String name) throws IOException {
		Map<String, Object> input = new HashMap<>();
		input.put("id", UUID.randomUUID()); //$NON-NLS-1$
		input.put("projectId", Objects.requireNonNull(projectId)); //$NON-NLS-1$
		input.put("name", Objects.requireNonNull(name)); //$NON-NLS-1$
		variables.put("createModel", input); //$NON-NLS-1$
	}

	public String getQuery() {
		return QUERY;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

}
