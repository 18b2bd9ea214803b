package valdadex.components.compose

import androidx.compose.runtime.MutableState

/** Reads the current toggle state. */
internal class IsToggleSet(private val state: MutableState<Boolean>) : () -> Boolean {
    /**
     * Reads on every call, so it returns the value at invocation time.
     */
    override fun invoke(): Boolean = ToggleState.read(state)
}
