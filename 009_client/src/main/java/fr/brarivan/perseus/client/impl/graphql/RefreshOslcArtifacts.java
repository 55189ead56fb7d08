/*
 * Builds the GraphQL mutation that asks the server to refresh a set of OSLC artifacts of a
 * project, optionally within a configuration. The constructor nests the arguments, together with a
 * random UUID id, inside a single input object under the $input variable. The response is a union
 * told apart by __typename. It holds the refreshed artifact descriptors on success, an error
 * message on failure, or one of three authorization payloads (OAuth URL, basic realm or API key
 * host name), each with a friend descriptor.
 */
package fr.brarivan.perseus.client.impl.graphql;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * The mutation used to refresh OSLC artifacts of a project, optionally within a configuration.
 */
public class RefreshOslcArtifacts {
  private static final String MUTATION = " mutation refreshOslcArtifacts($input: RefreshOslcArtifactsInput!) {\n    refreshOslcArtifacts(input: $input) {\n      __typename\n      ... on RefreshOslcArtifactsSuccessPayload {\n        artifactDescriptors {\n          artifactUrl\n          title\n          sourceUrl\n          id\n          types {\n            uri\n          }\n        }\n      }\n      ... on ErrorPayload {\n        message\n      }\n      ... on OAuthUserAuthorizationPayload {\n        userAuthorizationURL\n        friendDescriptor {\n          name\n        }\n      }\n      ... on BasicUserAuthorizationPayload {\n        realm\n        friendDescriptor {\n          key\n          name\n        }\n      }\n      ... on ApiKeyUserAuthorizationPayload {\n        hostName\n        friendDescriptor {\n          key\n          name\n        }\n      }\n    }\n  }";
  private final Map<String, Object> variables;

  public RefreshOslcArtifacts(Collection<String> artifactUrls, String projectId, Optional<String> configurationUri) {
    this.variables = new LinkedHashMap<>();
    Map<String, Object> input = new HashMap<>();
    // A fresh random id is drawn for each instance. Two instances built from the same arguments
    // therefore send different ids, while repeated getVariables() calls on one instance reuse the
    // same id.
    input.put("id", UUID.randomUUID());
    input.put("projectId", Objects.requireNonNull(projectId));
    // An empty Optional leaves the key out altogether instead of sending null.
    configurationUri.ifPresent(uri -> input.put("configurationUri", uri));
    input.put("artifactUrls", Objects.requireNonNull(artifactUrls));
    variables.put("input", input);
  }

  public String getQuery() {
    return " mutation refreshOslcArtifacts($input: RefreshOslcArtifactsInput!) {\n    refreshOslcArtifacts(input: $input) {\n      __typename\n      ... on RefreshOslcArtifactsSuccessPayload {\n        artifactDescriptors {\n          artifactUrl\n          title\n          sourceUrl\n          id\n          types {\n            uri\n          }\n        }\n      }\n      ... on ErrorPayload {\n        message\n      }\n      ... on OAuthUserAuthorizationPayload {\n        userAuthorizationURL\n        friendDescriptor {\n          name\n        }\n      }\n      ... on BasicUserAuthorizationPayload {\n        realm\n        friendDescriptor {\n          key\n          name\n        }\n      }\n      ... on ApiKeyUserAuthorizationPayload {\n        hostName\n        friendDescriptor {\n          key\n          name\n        }\n      }\n    }\n  }";
  }

  public Map<String, Object> getVariables() {
    return variables;
  }
}
