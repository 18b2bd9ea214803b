/*
 * Turns a Firestore document's snapshot listener into a Flow of ListingState, and adds a helper
 * that collects that flow in a caller-supplied scope.
 */
package app.messaging

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

fun DocumentReference.snapshotFlow(): Flow<ListingState> = callbackFlow {
    // Each snapshot emits exactly one state: an error comes first, then Loaded when exists() is true,
    // otherwise Empty.
    val registration = addSnapshotListener { q, error ->
        when {
            error != null -> trySend(ListingState.FragmentContext(error))
            q?.exists() == true -> trySend(ListingState.Loaded(q))
            else -> trySend(ListingState.Empty)
        }
    }
    // Keeps the flow open until its collector is cancelled, then removes the listener so no
    // further snapshots arrive.
    awaitClose { registration.remove() }
}

/**
 * Cancelling the returned Job ends collection, which unregisters the listener; onChange runs for
 * each state in emission order.
 */
fun DocumentReference.collectSnapshots(
    scope: CoroutineScope,
    onChange: suspend (ListingState) -> Unit,
): Job = snapshotFlow().onEach(onChange).launchIn(scope)
