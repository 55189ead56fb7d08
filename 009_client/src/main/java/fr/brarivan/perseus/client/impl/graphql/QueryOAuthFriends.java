/*
 * Holds the parameterless GraphQL query that lists the viewer's OAuth friends with their name,
 * type and root services URI; it has no variables map.
 */
package fr.brarivan.perseus.client.impl.graphql;

public class QueryOAuthFriends {
  private static final String QUERY_MODEL = "query oauthFriends {\n  viewer {\n  \toauthFriends {\n       name\n       type\n       rootServicesURI\n    }\n  }\n}";

  public QueryOAuthFriends() {
  }

  public String getQuery() {
    return "query oauthFriends {\n  viewer {\n  \toauthFriends {\n       name\n       type\n       rootServicesURI\n    }\n  }\n}";
  }
}
