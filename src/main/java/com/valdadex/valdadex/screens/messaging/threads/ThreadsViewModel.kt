/*
 * Runs the threads screen, starting its state from the filter name saved under arg_filter. It
 * turns ThreadsEvent inputs into MessagingEvent values emitted on a shared flow.
 */
package com.valdadex.valdadex.screens.messaging.threads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.messaging.ReportHelper
import app.core2.MessagingEvent
import app.core2.OnThreadClickEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class ThreadsViewModel(
    private val messagingEvents: MutableSharedFlow<MessagingEvent>,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<ThreadsCollectionState>(
    ThreadsCollectionState(
        filter = ThreadsAdapter.FilterType.valueOf(savedStateHandle.get<String>("arg_filter") ?: "")
    )
) {
    /**
     * emit may suspend, so it runs in viewModelScope and ends if the ViewModel is cleared.
     */
    private fun sendEvent(event: MessagingEvent) = viewModelScope.launch {
        messagingEvents.emit(event)
    }

    fun onEvent(event: ThreadsEvent) {
        when (event) {
            is ThreadsEvent.ArchiveThreadAction -> sendEvent(
                OnThreadClickEvent(
                    threadId = event.threadId,
                    sourceOrdinal = ReportHelper.Source.Direct.ordinal
                )
            )
        }
    }
}
