package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.selects.select

public fun CoroutineScope.cancelChildren(msg: String?) {
    coroutineContext.cancelChildren(msg?.let(::CancellationException))
}

/**
 * Returns the value of this deferred if it has already completed, null otherwise.
 */
public suspend inline fun Deferred<Any>.raceAwait(): Any? {
    // select checks its clauses in order, so an already-completed receiver wins; otherwise the
    // pre-completed null deferred is picked without suspending.
    return select<Any?> {
        this@raceAwait.onAwait { it }
        CompletableDeferred<Any?>(null).onAwait { it }
    }
}
