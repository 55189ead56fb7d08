/*
 * Checked exception carrying a non-null AccessTokenError; the constructor rejects null with
 * NullPointerException and passes no message or cause to the superclass.
 */
package fr.brarivan.perseus.client.impl.oauth;

import java.util.Objects;

public class PerseusAccessTokenException extends Exception {
    private static final long serialVersionUID = 1L;

    private final AccessTokenError tokenError;

    public PerseusAccessTokenException(AccessTokenError tokenError) {
        super();
        this.tokenError = Objects.requireNonNull(tokenError);
    }

    /**
     * @return the error
     */
    public AccessTokenError getTokenError() {
        return tokenError;
    }

}
