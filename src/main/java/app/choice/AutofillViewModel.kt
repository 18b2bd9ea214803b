/*
 * Builds the sheet state once from saved arguments, using empty strings when they are missing, and
 * handles footer clicks. Confirm emits the current title and description, then closes. Dismiss
 * only closes.
 */
package app.choice

import androidx.lifecycle.SavedStateHandle
import app.core2.ApplyAutofillEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.bottomsheet.ScreenPresenter

class AutofillViewModel(
    private val magicalSyiEvents: MutableSharedFlow<ApplyAutofillEvent>,
    saveState: SavedStateHandle,
) : ScreenPresenter<AutofillState>(
    AutofillState(
        saveState.get<String>("arg_title") ?: "",
        saveState.get<String>("arg_description") ?: "",
    )
) {

    fun onEvent(event: ChoiceEvent) {
        if (event == NoClick.INSTANCE) {
            mainStore.close()
        } else if (event == YesClick.INSTANCE) {
            // tryEmit never suspends, and its Boolean result is ignored.
            magicalSyiEvents.tryEmit(ApplyAutofillEvent(state.title, state.description))
            mainStore.close()
        }
    }
}
