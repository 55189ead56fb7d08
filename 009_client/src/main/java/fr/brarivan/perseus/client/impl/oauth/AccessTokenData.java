package fr.brarivan.perseus.client.impl.oauth;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.PropertyNamingStrategy.SnakeCaseStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps the snake_case fields of a token response, such as access_token and expires_in, onto these
 * properties; any other JSON field goes through add into additionalProperties.
 */
@JsonNaming(value = SnakeCaseStrategy.class)
public class AccessTokenData {

    private String accessToken;

    private String tokenType;

    /**
     * Lifetime in seconds; null when the response has none, which OAuthCredentials treats as never
     * expiring.
     */
    private Integer expiresIn;

    private String refreshToken;

    private String scope;

    /**
     * Keeps unknown fields in the order they were read; OAuthCredentials looks up id_token here.
     */
    private Map<String, Object> additionalProperties = new LinkedHashMap<>();

    public AccessTokenData() {
    }

    /**
     * @return the accessToken
     */
    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken
     *            the accessToken to set
     */
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return the tokenType
     */
    public final String getTokenType() {
        return tokenType;
    }

    /**
     * @param tokenType
     *            the tokenType to set
     */
    public final void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * @return the expiresInInSeconds
     */
    public final Integer getExpiresIn() {
        return expiresIn;
    }

    /**
     * @param expiresIn
     *            the expiresInInSeconds to set
     */
    public final void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @return the refreshToken
     */
    public final String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @param refreshToken
     *            the refreshToken to set
     */
    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return the scope
     */
    public final String getScope() {
        return scope;
    }

    /**
     * @param scope
     *            the scope to set
     */
    public final void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * @param key
     * @param value
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    @JsonAnySetter
    public void add(String key, Object value) {
        // Called by Jackson for each JSON property with no matching setter; a repeated key
        // replaces the earlier value.
        additionalProperties.put(key, value);
    }

    /**
     * @return the additionalProperties
     */
    public final Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @Override
    public String toString() {
        // Both tokens are masked, so only whether they are null shows up in the text.
        return String.format("accessToken: '%s', tokenType : '%s', expiresIn: %d, refreshToken: '%s', scope: '%s', additionalProperties: %s", //$NON-NLS-1$
                accessToken == null ? "null" : "<secret>", //$NON-NLS-1$ //$NON-NLS-2$
                tokenType,
                expiresIn,
                refreshToken == null ? "null" : "<secret>", //$NON-NLS-1$ //$NON-NLS-2$
                scope,
                additionalProperties);
    }
}
