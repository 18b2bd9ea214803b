/*
 * Suspending wrapper that runs an optional action once per call; null does nothing.
 */
package valdadex.components.compose

import kotlinx.coroutines.CoroutineScope

class StaggeredChipsEffect(
    private val action: (() -> Unit)?
) {
    suspend operator fun invoke(state: CoroutineScope) {
        action?.invoke()
    }
}
