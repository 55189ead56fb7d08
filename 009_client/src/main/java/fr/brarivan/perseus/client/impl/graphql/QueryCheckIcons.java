/*
 * Builds the GraphQL checkIcons query, which sends a set of icon hashes to the server in one
 * request.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class QueryCheckIcons {

	private static final String QUERY_MODEL = "query checkIcons(\n" //$NON-NLS-1$
			+ "  $hashes: [String!]!,\n" //$NON-NLS-1$
			+ ") {\n" //$NON-NLS-1$
			+ "  viewer {\n" //$NON-NLS-1$
			+ "  \tcheckIcons(hashes: $hashes)\n" //$NON-NLS-1$
			+ "  }\n" //$NON-NLS-1$
			+ "}"; //$NON-NLS-1$


	private final Map<String, Object> variables = new LinkedHashMap<>();

	/**
	 * The set is stored as given and sent as the hashes list; a null set is not rejected here,
	 * though the query declares the list non-null.
	 */
	public QueryCheckIcons(Set<String> hashes) {
		variables.put("hashes", hashes); //$NON-NLS-1$
	}

	public String getQuery() {
		return QUERY_MODEL;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

}
