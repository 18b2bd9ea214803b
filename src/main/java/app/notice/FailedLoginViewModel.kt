/*
 * Turns UI events into one-shot effects. sendEvent maps each FailedLoginEvent to a
 * FailedLoginEffect, and emitEffect publishes it on events from viewModelScope.
 */
package app.notice

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class FailedLoginViewModel : ScreenPresenter<FailedLoginState>(
    initialState = NoticeContent.getNotice()
) {

    /**
     * The flow has no replay and no buffer, so an effect emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _events = MutableSharedFlow<FailedLoginEffect>()
    val events: SharedFlow<FailedLoginEffect> = _events.asSharedFlow()

    fun sendEvent(event: FailedLoginEvent) {
        when(event) {
            is FailedLoginEvent.OpenUrl -> emitEffect(FailedLoginEffect.OpenUrl(event.url))
        }
    }

    fun emitEffect(effect: FailedLoginEffect): Job = viewModelScope.launch {
        _events.emit(effect)
    }
}
