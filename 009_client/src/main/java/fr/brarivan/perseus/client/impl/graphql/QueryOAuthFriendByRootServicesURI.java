/*
 * Builds the GraphQL request that looks up a single OAuth friend by its root services URI,
 * returning its name, type and root services URI. The constructor puts the URI under the key that
 * matches $rootServicesURI, and getQuery() and getVariables() are sent together.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryOAuthFriendByRootServicesURI {
  private static final String QUERY_OAUTHFRIEND = "query oauthFriendByRootServicesURI ($rootServicesURI: String!){\n  viewer {\n  \toauthFriendByRootServicesURI(rootServicesURI: $rootServicesURI) {\n       name\n       type\n       rootServicesURI\n    }\n  }\n}";
  private final Map<String, Object> variables;
  

  public QueryOAuthFriendByRootServicesURI(String rootServicesURI) {
    variables = new LinkedHashMap<>(1);
    variables.put("rootServicesURI", rootServicesURI);
  }

  public String getQuery() {
    return "query oauthFriendByRootServicesURI ($rootServicesURI: String!){\n  viewer {\n  \toauthFriendByRootServicesURI(rootServicesURI: $rootServicesURI) {\n       name\n       type\n       rootServicesURI\n    }\n  }\n}";
  }
  
  public Map<String, Object> getVariables() {
    return variables;
  }
}
