package valdadex.components.compose

import androidx.compose.runtime.MutableState

/** Reads and writes the on/off state that [ToggleLoop] flips and [IsToggleSet] reads. */
internal object ToggleState {
    fun read(state: MutableState<Boolean>): Boolean = state.value

    fun write(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
