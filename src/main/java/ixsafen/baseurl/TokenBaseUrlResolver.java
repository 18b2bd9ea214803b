/*
 * Chooses an API base URL from a token, using the base URL carried in the parsed token payload and
 * otherwise the fixed default.
 */
package ixsafen.baseurl;

import com.ixsafen.api.client.token.sdk.model.InternalSDKTokenPayload;

import app.crypto.StringUtils;

public class TokenBaseUrlResolver implements BaseUrlResolver {

    private static final String DEFAULT_IXSAFEN_URL = "https://api.ixsafen.com";

    @Override
    public String resolveBaseUrl(String token) {
        InternalSDKTokenPayload tokenPayload = InternalSDKTokenPayload.parseSDKTokenPayload(token);
        // A null payload or an empty base URL falls through to the default.
        if (tokenPayload != null && StringUtils.isNotEmpty(tokenPayload.getBaseUrl())) {
            return tokenPayload.getBaseUrl();
        }

        return DEFAULT_IXSAFEN_URL;
    }
}
