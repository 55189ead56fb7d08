/*
 * Builds the GraphQL request that asks one model of a project for its OSLC link descriptors,
 * grouped by friend and limited to the given friend URLs. For each friend the response carries
 * whether it is available, its link descriptors and the descriptors of the linked artifacts. Each
 * link descriptor has a typed link (uri, label, reverse URI) and a target object id. The three
 * constructor arguments go straight into the variables map that is sent beside getQuery().
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QueryModelOslcLinks {

  private static final String QUERY_MODEL =
      "query getOslcLinkDescriptors(\n  $projectId: ID!,\n  $modelId: Int!\n  $friendURLs: [String!]!\n) {\n  viewer {\n    project(projectId: $projectId) {\n      model(modelId: $modelId) {\n        linkDescriptorsByFriend(friendURLs: $friendURLs) {\n          friendURL\n          available\n          linkDescriptors {\n            artifactUrl\n            type {\n              uri\n              label\n              reverseURI\n            }\n            objectId\n          }\n          artifactDescriptors {\n            artifactUrl\n            title\n            sourceUrl\n            id\n            types {\n              uri\n            }\n          }\n        }\n      }\n    }\n  }\n}";
  private final Map<String, Object> variables = new LinkedHashMap<>();

  public QueryModelOslcLinks(String projectId, Long modelId, List<String> friendURLs) {
    variables.put("projectId", projectId);
    variables.put("modelId", modelId);
    // The list is stored by reference rather than copied. The query declares it as [String!]!, so
    // when sent it must be non-null and hold no null elements.
    variables.put("friendURLs", friendURLs);
  }

  public String getQuery() {
    return "query getOslcLinkDescriptors(\n  $projectId: ID!,\n  $modelId: Int!\n  $friendURLs: [String!]!\n) {\n  viewer {\n    project(projectId: $projectId) {\n      model(modelId: $modelId) {\n        linkDescriptorsByFriend(friendURLs: $friendURLs) {\n          friendURL\n          available\n          linkDescriptors {\n            artifactUrl\n            type {\n              uri\n              label\n              reverseURI\n            }\n            objectId\n          }\n          artifactDescriptors {\n            artifactUrl\n            title\n            sourceUrl\n            id\n            types {\n              uri\n            }\n          }\n        }\n      }\n    }\n  }\n}";
  }

  public Map<String, Object> getVariables() {
    return variables;
  }
}
