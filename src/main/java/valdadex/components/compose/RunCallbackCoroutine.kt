package valdadex.components.compose

import kotlinx.coroutines.CoroutineScope

/** Invokes the optional callback with no arguments. */
internal class RunCallbackCoroutine(private val callback: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {
    /**
     * A null callback makes this a no-op, and the scope is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback?.invoke()
    }
}
