/*
 * Runs an endless loop that inverts a shared Boolean Compose state, reading and writing it through
 * ToggleStateHelper.
 */
package valdadex.components.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class BlinkingToggleLoop(
    private val state: MutableState<Boolean>
) {
    // Flips the state every second until the coroutine is cancelled.
    suspend operator fun invoke(scope: CoroutineScope) {

        // The first flip waits a full second, so the starting value stays visible before any
        // change.
        kotlinx.coroutines.delay(1000)

        while (true) {
            val isShowing =
                ToggleStateHelper.isOn(
                    state,
                )

            ToggleStateHelper.setOn(
                state = state,
                value = !isShowing,
            )

            kotlinx.coroutines.delay(1000)
        }
    }
}
