/*
 * Builds the sheet's state from saved arguments and turns UI events into stopping or confirming.
 */
package listing.sheet

import androidx.lifecycle.SavedStateHandle
import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter

class ConfirmViewModel(
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<ConfirmState>(
    initialState = ConfirmState(
        title = savedStateHandle["arg_title"],
        message = savedStateHandle["arg_message"],
    )
) {
    val events = EventChannel<FlowModuleHolder>()

    fun confirm() {
        // Emits FormField, which the sheet turns into its onConfirm call, and only then calls
        // onStop.
        events.send(FormField)
        onStop()
    }

    fun onEvent(event: ImageStateEvent) {
        when (event) {
            MakeOfferState -> {
                onStop()
            }
            ProfileSection -> {
                confirm()
            }

            else -> Unit
        }
    }
}
