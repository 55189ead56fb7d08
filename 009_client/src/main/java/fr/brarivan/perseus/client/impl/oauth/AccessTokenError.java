package fr.brarivan.perseus.client.impl.oauth;

import com.fasterxml.jackson.databind.PropertyNamingStrategy.SnakeCaseStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

/**
 * The error body of a failed OAuth 2.0 token request: the error code, and optionally a
 * human-readable description and a URI of a page about the error (error, error_description,
 * error_uri).
 */
@JsonNaming(value = SnakeCaseStrategy.class)
public class AccessTokenError {

    private String error;

    private String errorDescription;

    private String errorUri;

    public AccessTokenError() {
    }

    public final String getError() {
        return error;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final String getErrorDescription() {
        return errorDescription;
    }

    public final void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public final String getErrorUri() {
        return errorUri;
    }

    public final void setErrorUri(String errorUri) {
        this.errorUri = errorUri;
    }
}
