/*
 * Wraps one token string as a value. Two instances are equal and hash alike when their strings
 * match, including when both are null. toString prints the string under the key token.
 */
package app.auth.token;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {

    public AuthToken(String token) {
        this.token = token;
    }
    private String token;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthToken)) return false;
        AuthToken token = (AuthToken) o;
        return Objects.equal(this.token, token.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
