/*
 * Declares a suspend-style fetch by string key that returns its result through a Kotlin
 * Continuation.
 */
package app.remote;

import kotlin.coroutines.Continuation;

public interface RemoteSource {
   Object fetchByKey(String key, Continuation continuation);
}
