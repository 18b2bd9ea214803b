package stubserver;

import static stubserver.StubServer.obj;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Identity verification by one-time password (users/me/verification/providers/...): a new session
 * "sends" its code by SMS, and the session's verify call checks the code that the app got back.
 * The stand-in sends no SMS: every session's code is {@link #CODE}, which a test delivers to the
 * app's SMS receiver itself. A wrong code is refused (400 WrongCode); the right one marks the user
 * verified for the session's purpose.
 */
class VerificationApi {

    /** The code that every one-time-password session expects. */
    static final String CODE = "246810";

    private final Map<String, Integer> sessions = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private int next = 1;

    VerificationApi(StubServer s) {
        s.on("POST", "/users/me/verification/providers/{providerId}/session", r -> {
            String id = "otp-" + next++;
            sessions.put(id, r.userId());
            return obj("id", id);
        });
        s.on("POST", "/users/me/verification/providers/{providerId}/session/{sessionId}/verify", r -> {
            Integer user = sessions.get(r.var("sessionId"));
            if (user == null || user != r.userId()) throw new StubServer.Err(404, "SessionNotFound", "No such verification session");
            if (!CODE.equals(r.param("code"))) throw new StubServer.Err(400, "WrongCode", "The code is wrong");
            verified.add(user + "/" + r.param("purpose"));
            return obj("verified", true, "purpose", r.param("purpose"));
        });
    }
}
