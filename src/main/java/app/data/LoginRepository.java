/*
 * Declares Kotlin suspend-style login and logout operations, each taking a token string.
 */
package app.data;

import kotlin.coroutines.Continuation;

public interface LoginRepository {
    Object login(String token, Continuation continuation);

    Object logout(String token, Continuation continuation);
}
