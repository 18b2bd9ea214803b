/*
 * Holds the sheet's state and turns the fragment's events into state changes or outgoing actions.
 * A tapped action is sent on actionEvents and then onStop() is called. An empty action list also
 * calls onStop() instead of being stored.
 */
package actionsheet

import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter

class ActionSheetViewModel : ScreenPresenter<ActionSheetState>(ActionSheetState()) {

    val actionEvents = EventChannel<ActionBase>()

    override fun onInitialize() {

    }

    fun dispatch(event: ActionSheetEvent) {
        when (event) {
            ActionSheetEvent.Close -> onStop()
            is ActionSheetEvent.SetActions -> {
                setActions(event.actions)
            }
            is ActionSheetEvent.AddAction -> {
                addAction(event.action)
            }
        }
    }

    private fun addAction(action: ActionBase) {
        // The action is sent before onStop() runs, so it is emitted ahead of stopping.
        actionEvents.send(action)
        onStop()
    }

    private fun setActions(actions: List<ActionBase>) {
        if (actions.isEmpty()) {
            onStop()
        } else {
            launchSetState(viewModelScope) {
                copy(
                    actions = actions
                )
            }
        }
    }

}
