/*
 * Declares suspend-style calls, each taking a Kotlin Continuation, that fetch one numbered page
 * for a key and submit a list of items.
 */
package app.remote;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteStore {
   Object fetchPage(String key, int page, Continuation continuation);

   Object submitAll(List items, Continuation continuation);
}
