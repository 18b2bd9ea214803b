package app.data;

import kotlin.coroutines.Continuation;

/**
 * Suspending user lookups. Results arrive through the Continuation argument, as with Kotlin
 * suspend calls.
 */
public interface UserLookupApi {
    Object findUser(String userId, Continuation continuation);

    Object followUser(String userId, Continuation continuation);
}
