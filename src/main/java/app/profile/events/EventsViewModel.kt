/*
 * Holds a paginated list of events in a Redux-style state and turns UI events into state changes
 * and one-off effects sent on effectChannel. On construction it passes loadCart() to
 * collectAndReduce and fetches page 0. Each fetch calls removeCartItem with the page index,
 * advances the page on success, then calls clearCart and clears system messages through
 * badgeRepository. Any failure is sent as a FragmentInjectionTarget effect.
 */
package app.profile.events

import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import app.core.ResultState
import app.data.CartRepository
import app.data.SystemMessageSink
import base.ReduxViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventsViewModel(
    private val eventsRepository: CartRepository,
    private val badgeRepository: SystemMessageSink,

) : ReduxViewModel<EventsState>(EventsState()) {

    val effectChannel = EventChannel()

    init {
        observeEvents()
        loadEvents(true)
    }

    fun onEvent(event: EventsContract) {
        when (event) {
            LoadMoreEvent -> loadEvents()
            CloseClickEvent -> effectChannel.send(CloseAction)
            RefreshEvent -> refresh()
            is ItemClickEvent -> {
                event.deepLinkUrl
                    ?.let { effectChannel.send(OpenDeeplinkAction(it)) }
            }
        }
    }

    private fun observeEvents() = viewModelScope.launch {
        collectAndReduce(
            eventsRepository.loadCart()
        ) { state, events ->
            // Reuse the instance already in state for events with the same id and read flag
            state.copy(
                events = events.map { newEvent ->
                    state.events.firstOrNull { it.id == newEvent.id && it.read == newEvent.read }
                        ?: newEvent
                }
            )
        }
    }

    private fun loadEvents(resetPagination: Boolean = false) = viewModelScope.launch {
        // When fetching is blocked at the current time, only the loading flags are cleared and no
        // request is made.
        if (state.isFetchBlocked(System.currentTimeMillis())) {
            resetState()
        } else {
            val page = if (resetPagination) 0 else state.page
            updateState { it.copy(isLoading = true) }
            // A success with null data counts as size 0.
            val res = eventsRepository.removeCartItem(page)
            if (res is ResultState.SuccessState) {
                val size = res.successData ?: 0
                fetchPageSuspend(page, size)
            } else {
                effectChannel.send(
                    FragmentInjectionTarget(
                        res.message
                    )
                )
            }
            // Runs in both outcomes, so the loading and refreshing flags clear.
            resetState()
        }
    }

    private suspend fun fetchPageSuspend(page: Int, size: Int) {
        updateState {
            it.copy(
                page = page + 1,
                lastFetch = System.currentTimeMillis(),
                isAllFetched = size == 0
            )
        }
        // syncBadges launches its own coroutine, so this returns before the badge sync finishes.
        syncBadges()
    }

    private fun refresh() = viewModelScope.launch {
        // isRefreshing is later cleared by resetState inside the separately launched loadEvents.
        updateState { it.copy(isRefreshing = true, isAllFetched = false) }
        loadEvents(true)
    }

    private fun syncBadges() = viewModelScope.launch {
        when (val res = eventsRepository.clearCart()) {
            is ResultState.SuccessState -> {
                badgeRepository.clearSystemMessages()
            }

            else -> {
                effectChannel.send(
                    FragmentInjectionTarget(res.message)
                )
            }
        }
    }

    private suspend fun resetState() =
        updateState {
            it.copy(isLoading = false, isRefreshing = false)
        }
}
