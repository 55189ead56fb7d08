/*
 * Builds the GraphQL query for one job's status and result.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryJobById {

	/**
	 * outcome and message are selected only when the result is a PublishModelPayload; other result
	 * types return no fields.
	 */
	private static final String QUERY_JOB = "query ($jobId: ID!){\n" //$NON-NLS-1$
			+ "  viewer {\n" //$NON-NLS-1$
			+ "    job (uid: $jobId){\n" //$NON-NLS-1$
			+ "     status\n" //$NON-NLS-1$
			+ "     result {\n" //$NON-NLS-1$
			+ "       ... on PublishModelPayload {\n" //$NON-NLS-1$
			+ "          outcome\n" //$NON-NLS-1$
			+ "          message\n" //$NON-NLS-1$
			+ "        }\n" //$NON-NLS-1$
			+ "      }\n" //$NON-NLS-1$
			+ "    }\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$

	private final Map<String, Object> variables = new LinkedHashMap<>(1);


	/**
	 * The Long id fills the ID! variable; nothing checks it for null.
	 */
	public QueryJobById(Long jobId) {
		variables.put("jobId", jobId);
	}

	public String getQuery() {
		return QUERY_JOB;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

}
