package fr.brarivan.perseus.client.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.brarivan.perseus.client.util.ModelURI;

import java.net.URI;
import java.util.Optional;

import org.apache.http.client.CredentialsProvider;

/**
 * Access control settings for connecting to a Perseus Server.
 *
 */
public interface IPerseusServerConfig {

    enum AuthMode {
        /**
         * HTTP Basic Authentication using the Perseus Server.
         */
        LOGIN, /**
                * OAuth 2.0 authentication using an OAuth 2.0 server.
                */
        OAUTH2;
    }

    /**
     * The URI for GraphQL API endpoint.
     */
    @JsonIgnore
    public static final URI API_GRAPHQL = URI.create("graphql");

    /**
     * The trailing slash matters when a path is resolved against this URI. Resolving "42" against
     * ".../transaction/" gives ".../transaction/42"; without the slash, "transaction" would be
     * replaced.
     */
    @JsonIgnore
    public static final URI API_TRANSACTION = URI.create("transaction/");

    /**
     * The realm used for challenge/response authentication with the Perseus server.
     */
    @JsonIgnore
    public static final String PERSEUS_API_REALM = "Perseus API";

    /**
     * Returns the base URI of the Perseus API, or {@code null}.
     * 
     * @return the base URI of the Perseus API, or {@code null}.
     */
    URI getApiURI();

    /**
     * Returns the URI of the Perseus Jobs fetch API, or {@code null}.
     * 
     * @return the URI of the Perseus Jobs fetch API, or {@code null}.
     */
    URI getJobsURI();

    /**
     * Returns the authentication mode required by the server.
     * 
     * @return the authentication mode required by the server.
     */
    AuthMode getAuthMode();

    /**
     * Returns a {@link CredentialsProvider} providing the necessary credentials to authenticate on the server, if any
     * can be stored in such a provider.
     * 
     * @return the {@link CredentialsProvider} providing the necessary credentials to authenticate on the server, if any
     *         can be stored in such a provider.
     * @throws PerseusCredentialsException
     *             Unchecked exception thrown when there is no credentials available for connecting to the Perseus
     *             server.
     */
    CredentialsProvider getCredentialsProvider() throws PerseusCredentialsException;

    /**
     * The {@link IOAuth2Settings} used to find the OAuth2 authorization server and agree with the user on credentials
     * dedicated to the client, if the authentication mode is {@link AuthMode#OAUTH2}.
     * 
     * @return the {@link IOAuth2Settings} used to find the OAuth2 authorization server.
     */
    Optional<IOAuth2Settings> getOAuth2Settings();

    /**
     * Returns {@code true} if and only if the given {@code modelURI} matches this config host and scheme (HTTP vs
     * HTTPS).
     * 
     * @param modelURI
     *            the {@link ModelURI} to check against this config.
     * @return {@code true} if and only if the given {@code modelURI} matches this config host and scheme (HTTP vs
     *         HTTPS).
     */
    default boolean matches(ModelURI modelURI) {
        // A null model URI never matches.
        if (modelURI == null) {
            return false;
        }

        // The API URI is read once. A config without an API URI never matches.
        final URI lUri = getApiURI();
        return lUri != null
                && modelURI.getServerURI().authority().equals(lUri.getAuthority())
                && modelURI.getServerURI().scheme().equals(lUri.getScheme());
    }

}
