package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface VerificationApi {
    Object verify(String id, String code, String params, String sessionId, String token,
                  String redirectUri, Continuation continuation);

    // Kotlin default-argument bridge: mask bits select defaults for the optional parameters.
    static Object verify$default(VerificationApi verificationApi, String id, String code, String params,
                                 String sessionId, String token, String redirectUri, Continuation continuation, int mask,
                                 Object marker) {
        // A super call with defaulted arguments is rejected. Only direct callers may use this
        // bridge.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verify");
        }
        // Bit values follow parameter position: 4 is params, 8 sessionId, 16 token and 32
        // redirectUri. id and code have no default.
        String resolvedParams = (mask & 4) != 0 ? "" : params;
        // Defaulted sessionId, token and redirectUri become null, while a defaulted params becomes
        // empty text.
        String resolvedSessionId = (mask & 8) != 0 ? null : sessionId;
        String resolvedToken = (mask & 16) != 0 ? null : token;
        return verificationApi.verify(id, code, resolvedParams, resolvedSessionId, resolvedToken,
                (mask & 32) != 0 ? null : redirectUri, continuation);
    }

    Object submitVerification(String id, String code,
                              String sessionId, String token, Continuation continuation);

    Flow observeVerification(VerificationSession verificationSession);

    Object cancelVerification(Continuation continuation);

    Object requestCode(String id, String channel, Continuation continuation);
}
