package ixsafen.baseurl;

import java.io.Serializable;

/**
 * Token base url resolver
 */
public interface BaseUrlResolver extends Serializable {

    /**
     * Resolve base URL
     * @param token api token
     * @return base url
     */
    String resolveBaseUrl(String token);

}
