package fr.brarivan.perseus.client.impl.oauth;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.util.PerseusProperties;

import java.io.IOException;
import java.time.Clock;
import java.time.Instant;
import java.time.temporal.TemporalAmount;
import java.util.Objects;

import org.apache.http.HttpException;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.protocol.HttpContext;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Credentials for OAuth.
 *
 */
public class OAuthCredentials
        implements HttpRequestInterceptor, HttpResponseInterceptor {

    /**
     * Serves as request interceptor, adding the Authorization header, and as response interceptor,
     * expiring the token on 401.
     */
    private final AccessTokenData tokenData;

    /**
     * Null means no known expiry; isExpired and expiresInLessThan then always return false.
     */
    private Instant expiresAt;

    public OAuthCredentials(AccessTokenData tokenData) {
        this(tokenData, Clock.systemUTC());
    }

    /**
     * 
     * @param tokenData
     *            The token
     *
     */
    public OAuthCredentials(AccessTokenData tokenData, Clock clock) {
        // sanity check
        this.tokenData = Objects.requireNonNull(tokenData);
        // Access token and token type are required; a missing one throws NullPointerException at
        // construction.
        Objects.requireNonNull(tokenData.getAccessToken());
        Objects.requireNonNull(tokenData.getTokenType());
        if (tokenData.getExpiresIn() != null) {
            // Expiry is counted from construction, not from when the server issued the token: with
            // expires_in 3600, expiresAt is the clock's current instant plus one hour.
            this.expiresAt = clock.instant().plusSeconds(tokenData.getExpiresIn().intValue());
        } else {
            this.expiresAt = null;
        }
        if (PerseusProperties.isDebug()) {
            PerseusClientPlugin.getPlugin().getLog().log(
                    new Status(IStatus.INFO, "fr.brarivan.perseus.client", String.format("New OAuth Credentials obtained: token data: %s, expires at: %s ", tokenData, expiresAt))); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Returns whether the credentials have expired.
     * 
     * @param clock
     *            The clock to use
     * @return {@code true} if the credentials have expired, {@code false} otherwise
     * @see #expiresInLessThan(TemporalAmount, Clock)
     */
    public final boolean isExpired(Clock clock) {
        // Strictly after, so at the exact expiry instant the token still counts as valid.
        if (this.expiresAt != null && clock.instant().isAfter(this.expiresAt)) {

            return true;
        }
        return false;
    }

    /**
     * Returns if the credentials will expire in less than the given duration.
     * 
     * @param duration
     *            The duration to check with
     * @param clock
     *            The clock used
     * @return {@code true} if the credentials will expire in less than the given duration, {@code false} otherwise.
     */
    public final boolean expiresInLessThan(TemporalAmount duration, Clock clock) {
        // With 60 seconds left, a duration of 5 minutes returns true and one of 30 seconds returns
        // false.
        if (this.expiresAt != null && clock.instant().plus(duration).isAfter(this.expiresAt)) {
            return true;
        }
        return false;
    }

    public final AccessTokenData getAccessTokenData() {
        return tokenData;
    }

    public final Instant getExpiresAt() {
        return expiresAt;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        // Only bearer tokens, in any letter case, get a header; for other types the request goes
        // out without Authorization and an error is logged.
        if ("bearer".equalsIgnoreCase(tokenData.getTokenType())) { //$NON-NLS-1$

            // ID tokens can be used instead of access tokens when configured to do so.
            if (PerseusProperties.getOAuth2UseIDTokenForAccess() && tokenData.getAdditionalProperties().containsKey("id_token")) { //$NON-NLS-1$
                // The id_token is sent instead of the access token only when the property enables
                // it and the response carried one.
                Object idToken = tokenData.getAdditionalProperties().get("id_token"); //$NON-NLS-1$
                request.addHeader(HttpHeaders.AUTHORIZATION, "Bearer " + idToken); //$NON-NLS-1$
                if (PerseusProperties.isDebug()) {
                    PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "Using id_token.")); //$NON-NLS-1$ //$NON-NLS-2$
                }

            } else {
                request.addHeader(HttpHeaders.AUTHORIZATION, "Bearer " + tokenData.getAccessToken()); //$NON-NLS-1$
                if (PerseusProperties.isDebug()) {
                    PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "Using accessToken.")); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        } else {
            PerseusClientPlugin.getPlugin().logError(String.format("Unsupported OAuth-2.0 token type '%s', communication with the Publication server will not work.", tokenData.getTokenType()), //$NON-NLS-1$
                    null);
        }
    }

    @Override
    public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
            if (PerseusProperties.isDebug()) {
                PerseusClientPlugin.getPlugin().getLog()
                        .log(new Status(IStatus.INFO, "fr.brarivan.perseus.client", "Publication server returned 401, access_token is now invalidated.")); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // From now on isExpired reports true, so the token counts as expired while the token
            // data itself is kept.
            expiresAt = Instant.now(); // current time, all previous tokens should now be invalid
        }
    }
}
