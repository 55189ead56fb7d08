package fr.brarivan.perseus.client.api;

/**
 * Access control settings for connecting to a Perseus Server using an OAuth2 server.
 *
 */
public interface IOAuth2Settings {

    /**
     * The OPENID scope used to request an ID Token to the Authorization Server.
     */
    String SCOPE_OPENID = "openid";

    /**
     * The default value of the {@code client_id} query parameter.
     */
    String DEFAULT_CONTRIBUTOR_CLIENT_ID = "perseus-contributor-client";

    /**
     * The URL of the OAuth2 server {@code authorization} endpoint.
     * 
     * @return The URL of the OAuth 2 server {@code authorization} endpoint.
     */
    String getAuthorizationServerUrl();

    /**
     * The URL of the OAuth 2.0 access token issuer in the Authorization Server.
     * 
     * @return The URL of the OAuth 2.0 access token issuer in the Authorization Server.
     */
    String getTokenServerUrl();

    /**
     * The Perseus client identifier.
     * 
     * @return The Perseus client identifier.
     */
    String getClientId();

    /**
     * The space-separated scopes requested for the access token.
     * 
     * @return The space-separated scopes requested for the access token.
     */
    String getScope();

}
