/*
 * Declares where attribute values come from: a one-off fetch by key that completes through a
 * Kotlin Continuation, and a Flow of strings for an id and key pair.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AttributeRepository {
    Object fetchAttributeValues(String key, Continuation continuation);

    Flow<String> observeAttributeValues(int id, String key);
}
