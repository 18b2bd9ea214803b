package app.messaging

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** One event of a query's snapshot listener. */
sealed class QueryUpdate {
    class Error(val error: Throwable) : QueryUpdate()
    data object Empty : QueryUpdate()
    class Snapshot(private val value: QuerySnapshot) : QueryUpdate() {
        fun snapshot(): QuerySnapshot = value
    }
}

/** Listens to the query in [scope] until the scope or the returned Job is cancelled. */
fun Query.listen(scope: CoroutineScope, onUpdate: suspend (QueryUpdate) -> Unit): Job = callbackFlow {
    val registration = addSnapshotListener { snapshot, error ->
        trySend(if (error != null) QueryUpdate.Error(error) else snapshot?.let { QueryUpdate.Snapshot(it) } ?: QueryUpdate.Empty)
    }
    awaitClose { registration.remove() }
}.onEach(onUpdate).launchIn(scope)
