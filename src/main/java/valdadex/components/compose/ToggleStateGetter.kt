/*
 * Reads the current on/off value of a shared Boolean state through ToggleStateHelper.
 */
package valdadex.components.compose

import androidx.compose.runtime.MutableState

class ToggleStateGetter(
    private val state: MutableState<Boolean>
) {
    operator fun invoke(): Boolean =
        ToggleStateHelper.isOn(
            state,
        )
}
