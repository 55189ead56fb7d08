/*
 * Exposes a token endpoint's HTTP reply as status, headers and body, with optional parsed error or
 * token data.
 */
package fr.brarivan.perseus.client.impl.oauth;

import java.util.Optional;

import org.apache.http.Header;

public interface IAccessTokenResponse {

    int getStatus();

    Header[] getHeaders();

    String getBody();

    boolean isSuccess();

    Optional<AccessTokenError> getError();

    Optional<AccessTokenData> getAccessTokenData();
}
