package fr.brarivan.perseus.client.impl.graphql;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The query used to get the descriptor of an OSLC artifact of a project.
 */
public final class QueryProjectArtifact {
  
  private static final String QUERY_MODEL =
      "query getOslcArtifactDescriptor(\n  $projectId: ID!,\n  $artifactUrl: String!\n  $configurationUri: String\n) {\n  viewer {\n    project(projectId: $projectId) {\n      oslcArtifactDescriptor(artifactUrl: $artifactUrl, configurationUri: $configurationUri) {\n        artifactUrl\n        title\n        types {\n          uri\n          label\n        }\n        id\n        sourceUrl\n      }\n    }\n  }\n}";
  private final Map<String, Object> variables;

  /**
   * {@link QueryProjectArtifact} is private, use {@link QueryProjectArtifact.QueryProjectArtifactBuilder} to create an instance.
   * @param projectId the id of the project containing the queried artifact
   * @param artifactUri the uri of the queried artifact
   * @param configurationUri the configuration uri, may be null
   */
  private QueryProjectArtifact(String projectId, String artifactUri, String configurationUri) {
    // projectId and artifactUrl are mandatory, so build() throws NullPointerException if either
    // setter was never called. configurationUri is always put, as null when unset, which the
    // nullable String type in the query accepts.
    this.variables = new LinkedHashMap<>();
    this.variables.put("projectId", Objects.requireNonNull(projectId));
    this.variables.put("artifactUrl", Objects.requireNonNull(artifactUri));
    this.variables.put("configurationUri", configurationUri);

  }
  
  /**
   * Returns the query.
   * @return the query
   */
  public String getQuery() {
    return "query getOslcArtifactDescriptor(\n  $projectId: ID!,\n  $artifactUrl: String!\n  $configurationUri: String\n) {\n  viewer {\n    project(projectId: $projectId) {\n      oslcArtifactDescriptor(artifactUrl: $artifactUrl, configurationUri: $configurationUri) {\n        artifactUrl\n        title\n        types {\n          uri\n          label\n        }\n        id\n        sourceUrl\n      }\n    }\n  }\n}";
  }

  /**
   * Returns the variables used in the query.
   * @return the variables used in the query
   */
  public Map<String, Object> getVariables() {
    // Returns the map itself, so changes made by a caller are seen by later calls.
    return variables;
  }
  
  /**
   * Returns a QueryProjectArtifactBuilder ready to create a {@link QueryProjectArtifact}.
   * @return a QueryProjectArtifactBuilder ready to create a {@link QueryProjectArtifact}
   */
  public static QueryProjectArtifactBuilder newQueryProjectArtifact() {
    return new QueryProjectArtifactBuilder();
  }

  /**
   * Setters can be called in any order and repeated, the last value wins. build() may be called
   * many times, each call returning a new query with the current values.
   */
  public static final class QueryProjectArtifactBuilder {
    private String projectId;
    private String artifactUrl;
    private String configurationUri;

    private QueryProjectArtifactBuilder() {
    }

    /**
     * Sets the projectId of the queried project.
     * @param projectId the projectId of the queried project
     * @return a builder, initialized with the projectId
     */
    public QueryProjectArtifactBuilder projectId(String projectId) {
      this.projectId = Objects.requireNonNull(projectId);
      return this;
    }

    /**
     * Adds the artifactUrl of the queried artifact.
     * @param artifactUrl the artifactUrl of the queried artifact
     * @return a builder, initialized with the artifactUrl
     */
    public QueryProjectArtifactBuilder artifactUrl(String artifactUrl) {
      this.artifactUrl = Objects.requireNonNull(artifactUrl);
      return this;
    }
    
    /**
     * Adds the configurationUri to this builder.
     * @param configurationUri the configurationUri
     * @return the current builder
     */
    public QueryProjectArtifactBuilder configurationUri(String configurationUri) {
      // Unlike the constructor, this setter rejects null; to query without a configuration, do not
      // call it.
      this.configurationUri = Objects.requireNonNull(configurationUri);
      return this;
    }

    /**
     * Returns a new {@link QueryProjectArtifact}, initialized with the projectId, the artifactUrl and the configurationUri given to this builder.
     * @return a new {@link QueryProjectArtifact}
     */
    public QueryProjectArtifact build() {
      return new QueryProjectArtifact(this.projectId, this.artifactUrl, this.configurationUri);
    }
  }
}
