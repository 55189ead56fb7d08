/*
 * Holds the parameterless GraphQL query that lists registered metamodels with their uri, name,
 * nsPrefix and hash. It is paired with a variables map that nothing fills, so getVariables()
 * returns an empty map unless a caller adds to it.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryRegisteredMetamodels {
  private static final String QUERY_REGISTERED_METAMODELS = "query {\n  viewer {\n    metamodels{\n      uri\n      name\n      nsPrefix\n      hash\n    }\n  }\n}";
  private final Map<String, Object> variables = new LinkedHashMap<>(1);

  public String getQuery() {
    return "query {\n  viewer {\n    metamodels{\n      uri\n      name\n      nsPrefix\n      hash\n    }\n  }\n}";
  }

  public Map<String, Object> getVariables() {
    return variables;
  }
}
