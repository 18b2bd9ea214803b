package app.listing5

import f0.a_2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs the flash animation in a non-cancellable context
 */
internal class ReleaseCoroutine(
    private val flashAnimatable: a_2
) {
    /**
     * NonCancellable lets the flash finish even if the calling scope is cancelled.
     */
    suspend fun invokeRelease() = withContext(NonCancellable) {
        ReleaseBlock(flashAnimatable).invokeRelease()
    }
}
