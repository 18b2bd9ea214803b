/*
 * A suspending block that flips a shared boolean through ToggleState, the same helper that
 * IsToggleSet reads from.
 */
package valdadex.components.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Runs [onStart], then toggles [state] every second. */
internal class ToggleLoop(
    private val onStart: (() -> Unit)?,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onStart?.invoke()
        delay(1000L)
        // The loop has no exit of its own; it ends only when the coroutine is cancelled during a
        // delay.
        while (true) {
            ToggleState.write(state, !ToggleState.read(state))
            delay(1000L)
        }
    }
}
