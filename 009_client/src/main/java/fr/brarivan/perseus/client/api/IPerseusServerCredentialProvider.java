package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.impl.oauth.OAuthCredentials;
import fr.brarivan.perseus.client.impl.oauth.PerseusAccessTokenException;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Registered through PerseusClientPlugin.Implementation.register, which rejects null and replaces
 * any earlier provider; until then the plugin returns null. hasValidCredentials lets a caller
 * check before calling getCredentials, which may cancel the operation when no authorization is
 * obtained. Under the OAuth 2.0 token request rules, the callback URL given when trading a code
 * must be the same one used when requesting that code.
 */
public interface IPerseusServerCredentialProvider {

    /**
     * Returns the OAuth credentials for the contributor plugin generated for the {@code config}'s API.
     * <p>
     * If the credentials are not available, the credentials will be generated following the authentication/authorization
     * flow described in the
     * <a href="https://www.ietf.org/rfc/rfc6749.txt">OAUTH 2.0 specification</a>.
     * </p>
     * <p>
     * If the credentials are expired, they will be updated accordingly.
     * </p>
     * <p>
     * If either no OAuth 2.0 access token Credentials were previously provided for the given {@code config}'s API and
     * no authorization is obtained from the user, then the Operation shall be {@link OperationCanceledException
     * canceled}.
     * </p>
     * 
     * @return an OAuth credentials in order to identify the contributor plugin.
     * @throws OperationCanceledException
     *             If either no OAuth 2.0 access token Credentials were previously provided for the given config and no
     *             authorization is obtained from the user.
     * @throws IOException
     *             If an I/O error occurs while authenticating to the OAuth 2.0 server providing access tokens in the
     *             name of the contributor plugin. This includes cases where an authorization is explicitly denied by the
     *             resource owner.
     */
    OAuthCredentials getCredentials(IPerseusServerConfig config, IProgressMonitor monitor) throws IOException, OperationCanceledException;

    /**
     * Trades the given {@code authorizationCode} for an OAuth 2.0 access token at the supported OAuth 2.0 token
     * endpoint.
     * 
     * @param state
     *            The state of the authorization request the code answers.
     * @param authorizationCode
     *            The authorization code used for trading an OAuth access token.
     * @throws PerseusAccessTokenException
     *             If the OAuth 2.0 server, or this plugin, does not support the requested flow.
     * @throws IOException
     *             If an I/O error occurs.
     */
    void tradeAuthorizationCodeForAccessToken(String state, String authorizationCode) throws PerseusAccessTokenException, IOException;

    /**
     * Returns {@code true} if and only if valid {@link #getCredentials(IPerseusServerConfig, IProgressMonitor)
     * credentials} are available.
     * <p>
     * If the credentials are not available, the client program should react accordingly, e.g. by requesting user to
     * perform the OAuth 2.0 flow.
     * </p>
     * 
     * @return {@code true} if and only if valid {@link #getCredentials(IPerseusServerConfig, IProgressMonitor)
     *         credentials} are available.
     */
    boolean hasValidCredentials(IPerseusServerConfig config);

}
