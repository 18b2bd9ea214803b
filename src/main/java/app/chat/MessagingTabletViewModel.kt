/*
 * Maps tablet messaging UI actions to events. Navigation actions go to a local shared flow that
 * the fragment collects. The info-section toggle goes to the injected messaging event flow. Each
 * emit runs in its own viewModelScope coroutine, so onEvent returns without suspending.
 */
package app.chat

import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.core2.MessagingEvent
import app.core2.ToggleInfoSection
import base.ReduxViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MessagingTabletViewModel @Inject constructor(
    private val messagingEvents: MutableSharedFlow<MessagingEvent>,
) : ReduxViewModel<String>("") {
    /**
     * Created with no replay or buffer, so an action emitted while nothing is collecting is
     * dropped rather than queued.
     */
    private val internalEvents = MutableSharedFlow<NavigationAction>()
    val events = internalEvents.asSharedFlow()

    private fun emitMessageEvent(event: MessagingEvent) = viewModelScope.launch {
        messagingEvents.emit(event)
    }

    private fun emitNavigationEvent(event: NavigationAction) = viewModelScope.launch {
        internalEvents.emit(event)
    }

    fun onEvent(event: MessagingUiAction) {
        when (event) {
            MessagingUiAction.OpenArchivedThreadsClickAction.INSTANCE -> emitNavigationEvent(NavigationAction.ShowArchivedThreadsAction.INSTANCE)
            MessagingUiAction.ToggleInfoSectionClickAction.INSTANCE -> emitMessageEvent(ToggleInfoSection)
            MessagingUiAction.OnBackButtonClickAction.INSTANCE -> emitNavigationEvent(NavigationAction.PopBackstackAction.INSTANCE)
        }
    }
}
