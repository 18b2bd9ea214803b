/*
 * Builds the live-events screen state by combining locally stored events, the user's reminders and
 * a one-second ticker, then splitting the events into live, coming and ended sections by their
 * state at the synced server time. Item actions from the sections come back through a callback and
 * are routed either to one-shot UI events or to reminder add and remove calls. A fetch of live
 * events starts when the view model is created and again on each refresh, and isRefreshing is
 * cleared when that fetch returns.
 */
package com.valdadex.valdadex.screens.live

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.FirebaseTrackingManager
import com.valdadex.valdadex.managers.LiveReminderAddedEvent
import com.valdadex.valdadex.managers.LiveReminderRemovedEvent
import com.valdadex.valdadex.models.live.LiveEvent
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.network.ServiceManager
import base.ReduxViewModel
import com.valdadex.valdadex.screens.live.details.WatchEventData
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class LiveViewModel @Inject constructor(
    private val liveDataSource: LiveDataSource,
    private val liveReminderDataSource: LiveReminderDataSource,
    private val accountManager: AccountManager,
    private val firebaseTrackingManager: FirebaseTrackingManager
) : ReduxViewModel<LiveState>(LiveState()) {
    /**
     * One-shot events observed by the view: the clicked event id, the data needed to start
     * watching, and the event id waiting on a login.
     */
    val itemClickEvent = SingleLiveEvent<String>()
    val itemWatchEvent = SingleLiveEvent<WatchEventData>()
    val showLoginDialogEvent = SingleLiveEvent<String>()

    init {
        // Emits immediately and then once per interval so event states are re-evaluated over time
        val tickerEvent =
            flow {
                // combine only produces a value after every source has emitted once, so this first
                // emit keeps the sections from waiting a full interval.
                emit(Unit)
                while (true) {
                    delay(TICK_INTERVAL_MS)
                    emit(Unit)
                }
            }

        // Only successful, non-null and non-empty lists pass, so loading, error or empty results
        // leave the previous sections in place.
        val eventsStateFlow =
            liveDataSource
                .getLiveEventsLocal()
                .filterIsInstance<Resource.Success<List<LiveEvent>>>()
                .mapNotNull { it.data }
                .filterNot { it.isEmpty() }
        val remindersStateFlow = liveReminderDataSource.get()

        viewModelScope.launch {
            // After all three sources have emitted, any new event list, reminder change or tick
            // rebuilds every section.
            combine(eventsStateFlow, remindersStateFlow, tickerEvent) { events, reminders, _ ->
                EventsRemindersPair(events, reminders)
            }
                .map {
                    this@LiveViewModel.toSections(it)
                }
                .collectAndSetState { copy(liveEventSections = it) }
        }

        viewModelScope.launch {
            loadData(true)
        }
    }

    private fun toSections(eventsRemindersPair: EventsRemindersPair): LiveEventSections {
        // Read once per pass so all three sections judge state at the same instant, and no event
        // lands in two sections.
        val syncedTime = ServiceManager.getInstance().syncedTime
        return LiveEventSections(
            live =
                mapItemStateList(
                    syncedTime,
                    eventsRemindersPair,
                    LiveEventState.LIVE,
                ),
            coming =
                mapItemStateList(
                    syncedTime,
                    eventsRemindersPair,
                    LiveEventState.COMING,
                ).sortedBy { it.start },
            ended =
                mapItemStateList(
                    syncedTime,
                    eventsRemindersPair,
                    LiveEventState.ENDED,
                ),
        ) { action ->
            when (action) {
                is ItemClick -> itemClickEvent.value = action.eventId
                is WatchClick -> itemWatchEvent.value = WatchEventData(action.eventId, action.state)
                is AddReminderClick -> onAddReminder(action.eventId)
                is RemoveReminderClick -> onRemoveReminder(action.eventId)
            }
        }
    }

    private fun onAddReminder(eventId: String) {
        if (accountManager.isLoggedIn) {
            // NonCancellable lets the write and its tracking finish even if viewModelScope is
            // cancelled while the call is in progress.
            viewModelScope.launch(Dispatchers.IO + NonCancellable) {
                val result = liveReminderDataSource.add(eventId)
                // A null result is taken as a failed add, so tracking is logged only when the data
                // source returns something.
                if (result != null) {
                    firebaseTrackingManager.logLiveEvent(LiveReminderAddedEvent(eventId))
                }
            }
        } else {
            // The id is handed to the view for the login prompt and comes back later through
            // onCompleteLoginAction to retry the add.
            showLoginDialogEvent.value = eventId
        }
    }

    private fun onRemoveReminder(eventId: String) =
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            val result = liveReminderDataSource.remove(eventId)
            if (result != null) {
                firebaseTrackingManager.logLiveEvent(LiveReminderRemovedEvent(eventId))
            }
        }

    fun onCompleteLoginAction(
        action: Int,
        eventId: String?,
    ) {
        // A null id makes this a no-op, and any action code other than the one below is ignored.
        eventId ?: return
        when (action) {
            // Login was requested by an add-reminder action
            16 -> onAddReminder(eventId)
        }
    }

    /**
     * Filters by state computed at now, so the same event moves between sections as ticks advance
     * the synced time.
     */
    private fun mapItemStateList(
        now: Long,
        pair: EventsRemindersPair,
        eventState: LiveEventState,
    ) = pair
        .events
        .filter { it.getState(now) == eventState }
        .map { toLiveEventState(it, pair.reminders, now) }

    private fun toLiveEventState(
        liveEvent: LiveEvent,
        reminders: List<LiveReminderEntity>,
        now: Long,
    ) = with(liveEvent) {
        LiveEventItemState(
            eventId = liveId,
            bambuserShowId = bambuserShowId,
            title = title,
            description = description,
            start = checkNotNull(start),
            end = checkNotNull(end),
            image = image,
            itemListingCount = items.size,
            hasReminder = reminders.any { it.id == liveEvent.liveId },
            state = liveEvent.getState(now),
        )
    }

    private fun loadData(isInitial: Boolean = false) {
        // The initial load leaves isRefreshing as it is; only refreshes set it first.
        if (!isInitial) {
            launchSetState(viewModelScope) {
                copy(isRefreshing = true)
            }
        }
        viewModelScope.launch {
            liveDataSource.fetchLiveEvents()
            // isRefreshing is cleared once fetchLiveEvents returns, whatever it fetched.
            setState {
                copy(isRefreshing = false)
            }
        }
    }

    fun onRefresh() {
        loadData()
    }

    companion object {
        /**
         * With 1000 ms ticks, an event changes section within about a second of crossing its start
         * or end time.
         */
        private const val TICK_INTERVAL_MS: Long = 1000L
    }
}
