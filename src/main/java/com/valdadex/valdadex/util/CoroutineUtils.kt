/*
 * Turns a Realm query into a Flow that emits the current query results straight away and then
 * again on every Realm change notification, until the collector cancels. realmFlow emits the whole
 * result list, while realmObjectFlow emits only its first object. Both run the query inside
 * callbackFlow and hand the results to a private helper. The helper suspends in awaitClose, and
 * that is where the change listeners are removed when collection ends.
 */
package com.valdadex.valdadex.util

import com.evdelix.toolkit.logging.RLog
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object CoroutineUtils {
    fun <T : RealmModel> realmFlow(query: () -> RealmResults<T>): Flow<List<T>> = callbackFlow<List<T>> {
        // Failures from the query or listener setup are logged and then close the flow, so the
        // collector receives them as an error.
        try {
            // The query lambda runs once per collection, so each collector gets its own
            // RealmResults and its own listener.
            handleResults(scope = this, results = query())
        } catch (e: Exception) {
            RLog.e(e)
            close(e)
        }
    }

    fun <T : RealmModel> realmObjectFlow(query: () -> RealmResults<T>): Flow<T> =
        callbackFlow<T> {
            try {
                handleResultsNestedObject(scope = this, results = query())
            } catch (e: Exception) {
                RLog.e(e)
                close(e)
            }
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun <T : RealmModel> handleResults(scope: ProducerScope<List<T>>, results: RealmResults<T>) {
        // trySend does not suspend, so it can be called from the Realm callback; if the send
        // fails, the element is dropped rather than retried.
        val listener = RealmChangeListener { result: RealmResults<T> ->
            if (scope.isActive) scope.trySend(element = result)
        }
        // Sending the results once before the listener is added lets the collector see the current
        // state without waiting for a change.
        if (scope.isActive) scope.trySend(element = results)
        results.addChangeListener(listener)
        // callbackFlow requires awaitClose, or the producer throws IllegalStateException when its
        // block returns; this call also keeps the listener registered until cancellation.
        scope.awaitClose {
            // This removes every listener on this RealmResults, which here is only the one added
            // above.
            results.removeAllChangeListeners()
            scope.channel.close()
        }
    }

    // Emits only the first object of the results, skipping empty results and invalidated objects
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun <T : RealmModel> handleResultsNestedObject(
        scope: ProducerScope<T>,
        results: RealmResults<T>?,
    ) {
        val firstObject = results?.firstOrNull()
        if (scope.isActive && firstObject != null) scope.trySend(element = firstObject)
        val listener = RealmChangeListener { result: RealmResults<T> ->
            val firstObjectEmit = result.firstOrNull() ?: return@RealmChangeListener
            if (scope.isActive && RealmUtils.isValid(firstObjectEmit)) scope.trySend(element = firstObjectEmit)
        }
        // When results is null, no listener is added, and the flow emits nothing while it waits in
        // awaitClose.
        results?.addChangeListener(listener)
        scope.awaitClose {
            results?.removeAllChangeListeners()
            scope.channel.close()
        }
    }
}
