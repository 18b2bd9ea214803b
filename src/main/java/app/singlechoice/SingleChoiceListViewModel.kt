/*
 * Builds the sheet's state from the saved arguments, using an empty title and empty lists when
 * they are missing. It turns UI events into results: a tap sends that item's string on events and
 * then calls onStop, while back only calls onStop.
 */
package app.singlechoice

import androidx.lifecycle.SavedStateHandle
import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter

class SingleChoiceListViewModel(
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<SingleChoiceListState>(
    SingleChoiceListState(
        title = savedStateHandle["arg_title"] ?: "",
        items = savedStateHandle["arg_items"] ?: ArrayList(),
        disabledItems = savedStateHandle["arg_disabled_items"] ?: ArrayList(),
        selectedItem = savedStateHandle["arg_selected_item"]
    )
) {
    override fun onInitialize() {}
    val events = EventChannel<String>()

    fun handleEvent(event: SingleChoiceListContract) {
        when (event) {
            NavigateBack -> onStop()

            is ItemSelected -> {
                events.send(event.item)
                onStop()
            }
        }
    }
}
