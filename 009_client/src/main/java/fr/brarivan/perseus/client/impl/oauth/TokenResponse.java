package fr.brarivan.perseus.client.impl.oauth;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.util.PerseusHttpSupport;

import java.io.IOException;
import java.util.Optional;

import org.apache.http.Header;

/**
 * Wrapper for an OAuth-2.0 token response.
 *
 */
public class TokenResponse implements IAccessTokenResponse {

    private final int status;

    private final String body;

    private final Header[] headers;

    private ObjectMapper mapper;

    /**
     * Creates a new instance.
     * 
     * @param status
     * @param body
     * @param headers
     */
    public TokenResponse(int status, String body, Header[] headers) {
        this.status = status;
        this.body = body;
        this.headers = headers;
    }

    /**
     * @return the status
     */
    @Override
    public final int getStatus() {
        return status;
    }

    /**
     * @return the body
     */
    @Override
    public String getBody() {
        return body;
    }

    /**
     * @return the headers
     */
    @Override
    public final Header[] getHeaders() {
        return headers;
    }

    /**
     * Check if the response status is 2xx.
     * 
     * @return {@code true} in case of a success.
     */
    @Override
    public boolean isSuccess() {
        // Integer division maps 200 to 299 onto 2, so any 2xx is a success while 302 or 401 are
        // not.
        if (status / 100 == 2) {
            return true;
        }
        return false;
    }

    @Override
    public Optional<AccessTokenError> getError() {

        // Only non-2xx bodies are parsed as an error; a body that fails to parse is logged and
        // gives an empty Optional.
        if (!isSuccess()) {
            try {
                // check error message
                return Optional.of(getMapper().readerFor(AccessTokenError.class).readValue(body));
            } catch (IOException | RuntimeException e) {
                PerseusClientPlugin.getPlugin().logError("Could not read error message", e); //$NON-NLS-1$
            }
        }

        return Optional.empty();
    }

    @Override
    public Optional<AccessTokenData> getAccessTokenData() {
        // Only 2xx bodies are read as token data; a parse failure is logged and gives an empty
        // Optional.
        if (isSuccess()) {

            // read the token data
            try {
                return Optional.of(getMapper().readerFor(AccessTokenData.class).readValue(body));
            } catch (IOException | RuntimeException e) {
                PerseusClientPlugin.getPlugin().logError("Could not read error message", e); //$NON-NLS-1$
            }
        }
        return Optional.empty();
    }

    private ObjectMapper getMapper() {
        // Falls back to the mapper from PerseusHttpSupport whenever the field is null.
        return Optional.ofNullable(mapper).orElseGet(PerseusHttpSupport::createObjectMapper);
    }
}
