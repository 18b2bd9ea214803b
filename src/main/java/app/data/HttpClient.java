package app.data;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface HttpClient {
    /**
     * delete and uploadBytes take no params map and have no default variant.
     */
    Object delete(String url, Continuation continuation);

    Object get(String url, Map params, Continuation continuation);

    Object post(String url, Map params, Continuation continuation);

    Object put(String url, Map params, Continuation continuation);

    Object uploadBytes(String url, byte[] data, Continuation continuation);

    /**
     * Bit 2 of mask marks params as omitted, so null is passed on; url is always required. A
     * non-null handler throws UnsupportedOperationException.
     */
    static Object get$default(HttpClient httpClient, String url, Map params, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return httpClient.get(url, params, continuation);
    }

    /**
     * Same rule as get: mask 2 gives null params.
     */
    static Object put$default(HttpClient httpClient, String url, Map params, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: put");
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return httpClient.put(url, params, continuation);
    }

    /**
     * Same rule as get and put: mask 2 gives null params.
     */
    static Object post$default(HttpClient httpClient, String url, Map params, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: post");
        }
        if ((mask & 2) != 0) {
            params = null;
        }
        return httpClient.post(url, params, continuation);
    }
}
