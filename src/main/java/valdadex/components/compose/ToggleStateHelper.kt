package valdadex.components.compose

import androidx.compose.runtime.MutableState

/** The on/off state that [BlinkingToggleLoop] flips and [ToggleStateGetter] reads. */
object ToggleStateHelper {
    fun isOn(state: MutableState<Boolean>): Boolean = state.value

    fun setOn(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
