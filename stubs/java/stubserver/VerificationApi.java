package stubserver;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.obj;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Identity verification by one-time password (users/me/verification/providers/...): a handler that
 * needs a verified member answers 403 VerificationRequired with the purpose and a token
 * ({@link #require}); the app asks for the providers of that purpose (one-time password by SMS), a
 * new session "sends" its code by SMS, and the session's verify call checks the code that the app
 * got back. The stand-in sends no SMS: every session's code is {@link #CODE}, which a test delivers
 * to the app's SMS receiver itself. A wrong code is refused (400 WrongCode); the right one marks the
 * user verified for the session's purpose.
 */
class VerificationApi {

    /** The code that every one-time-password session expects. */
    static final String CODE = "246810";

    /** The card step's provider id, as the card sheet sends it. */
    static final String CARD = "braintreeCard";

    private final Map<String, Integer> sessions = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private int next = 1;

    VerificationApi(StubServer s) {
        s.on("GET", "/users/me/verification/providers", r -> {
            r.userId();
            return arr(obj("id", "onetimepassword", "name", "SMS", "isPrimary", true,
                    "options", arr(obj("id", "sms", "type", "sms", "name", "SMS"))));
        });
        s.on("POST", "/users/me/verification/providers/{providerId}/session", r -> {
            String id = "otp-" + next++;
            sessions.put(id, r.userId());
            return obj("id", id);
        });
        s.on("POST", "/users/me/verification/providers/{providerId}/session/{sessionId}/verify", r -> {
            Integer user = sessions.get(r.var("sessionId"));
            if (user == null || user != r.userId()) throw new StubServer.Err(404, "SessionNotFound", "No such verification session");
            if (CARD.equals(r.var("providerId"))) return verifyCard(user, r.param("purpose"), r.param("nonce"));
            if (!CODE.equals(r.param("code"))) throw new StubServer.Err(400, "WrongCode", "The code is wrong");
            verified.add(user + "/" + r.param("purpose"));
            return obj("verified", true, "purpose", r.param("purpose"));
        });
    }

    /**
     * The card step's verify call (provider {@link #CARD}) carries the nonce of a card that passed
     * 3-D Secure instead of a code: a session without a nonce is refused (400 MissingNonce); one with
     * a nonce marks the user verified for the purpose. Nothing offers the card provider yet.
     */
    private JsonObject verifyCard(int user, String purpose, String nonce) {
        if (nonce == null || nonce.isEmpty()) throw new StubServer.Err(400, "MissingNonce", "No card was given");
        verified.add(user + "/" + purpose);
        return obj("verified", true, "purpose", purpose);
    }

    /** Throws 403 VerificationRequired (with the purpose and token) unless the member is verified for the purpose. */
    void require(int user, String purpose, String token) {
        if (verified.contains(user + "/" + purpose)) return;
        StubServer.Err e = new StubServer.Err(403, "VerificationRequired", "Verify your identity to continue");
        e.extra = new JsonObject();
        e.extra.addProperty("purpose", purpose);
        e.extra.addProperty("token", token);
        throw e;
    }
}
