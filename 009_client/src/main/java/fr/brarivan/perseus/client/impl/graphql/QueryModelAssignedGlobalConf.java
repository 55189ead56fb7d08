/*
 * Builds the GraphQL request that fetches the global configuration assigned to one model of a
 * project, returning its uri, title and friendURL. The constructor copies the project and model
 * ids out of a ModelURI into the variables map. A caller sends getQuery() and getVariables()
 * together, and the map keys match the $projectId and $modelId declarations in the query text.
 */
package fr.brarivan.perseus.client.impl.graphql;

import fr.brarivan.perseus.client.util.ModelURI;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryModelAssignedGlobalConf {
  
  private static final String QUERY_MODEL =
      "query getModelAssignedGlobalConf(\n  $projectId: ID!,\n  $modelId: Int!\n) {\n  viewer {\n    project(projectId: $projectId) {\n      model(modelId: $modelId) {\n        assignedGlobalConf {\n          uri\n          title\n          friendURL\n        }\n      }\n    }\n  }\n}";
  private final Map<String, Object> variables = new LinkedHashMap<>();
  
  public QueryModelAssignedGlobalConf(ModelURI modelURI) {
    variables.put("projectId", modelURI.getProjectId());
    variables.put("modelId", modelURI.getModelId());
  }

  public String getQuery() {
    return "query getModelAssignedGlobalConf(\n  $projectId: ID!,\n  $modelId: Int!\n) {\n  viewer {\n    project(projectId: $projectId) {\n      model(modelId: $modelId) {\n        assignedGlobalConf {\n          uri\n          title\n          friendURL\n        }\n      }\n    }\n  }\n}";
  }
  
  public Map<String, Object> getVariables() {
    return variables;
  }
}
