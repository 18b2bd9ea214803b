/*
 * Backs a live event details screen: on construction it decides whether the screen may open, then
 * streams the stored event and its reminder flag into LiveDetailsState while a network fetch
 * refreshes the event. Lifecycle callbacks drive the shared CountDownController and the
 * isTickerActive flag, which gates the one-second loop started by onStartTicker. That loop pushes
 * elapsed-time strings through tickerEvent until the event's state changes, then cancels itself
 * and reloads. User actions become one-shot events (watch, share, item, login, exit, error) for
 * the view to handle, and reminders are added or removed on the IO dispatcher.
 */
package com.valdadex.valdadex.screens.live.details

import android.content.SharedPreferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.FirebaseTrackingManager
import com.valdadex.valdadex.managers.LiveReminderAddedEvent
import com.valdadex.valdadex.managers.LiveReminderRemovedEvent
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.models.live.toTrackingString
import com.valdadex.valdadex.network.ServiceManager
import base.ReduxViewModel
import com.valdadex.valdadex.screens.live.LiveDataSource
import com.valdadex.valdadex.screens.live.LiveReminderDataSource
import com.valdadex.valdadex.screens.start.repository.StartLocationDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.Resource
import com.valdadex.valdadex.util.ValdadexFormatter

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import javax.inject.Named

class LiveDetailsViewModel @Inject constructor(
    saveStateHandle: SavedStateHandle,
    private val liveRepository: LiveDataSource,
    private val locationDataSource: StartLocationDataSource,
    private val liveReminderDataSource: LiveReminderDataSource,

    private val serviceManager: ServiceManager,
    private val accountManager: AccountManager,
    private val firebaseTrackingManager: FirebaseTrackingManager,

    @Named("Live Event Details") private val ticker: CountDownController,
    configManager: ConfigurationManager,
    sharedPrefs: SharedPreferences
) : ReduxViewModel<LiveDetailsState>(
    initialState = LiveDetailsState()
),
    LifecycleObserver {

    /**
     * Written only by onResume and onPause and read on every pass of startRepeatingJob, so a
     * paused loop keeps running but skips its action.
     */
    private var isTickerActive = false

    //TICKER
    private var liveEventTicker: Job? = null

    //EVENTS
    val tickerEvent = SingleLiveEvent<String>()
    val watchEvent = SingleLiveEvent<WatchEventData>()
    val shareEvent = SingleLiveEvent<ShareEventData>()
    val showInterestEvent = SingleLiveEvent<String>()
    val itemEvent = SingleLiveEvent<Pair<ItemListing, ItemListingSource>>()
    val errorEvent = SingleLiveEvent<String>()
    val notifyEvent = SingleVoidLiveEvent()
    val exitEvent = SingleVoidLiveEvent()
    val showLoginDialogEvent = SingleLiveEvent<String>()

    /**
     * A null or empty id makes init emit exitEvent; later methods that need it return early or
     * fall back to "" when it is null.
     */
    private val eventId: String? = saveStateHandle.get<String>("extraEventId")

    init {
        var shouldExit = false
        // The screen opens when either the remote feature flag or the local "toggle_live"
        // preference is on; otherwise it exits whatever the id is.
        if (configManager.isFeatureEnabled(ConfigurationManager.Feature.ValdadexLive) || sharedPrefs.getBoolean(
                "toggle_live", false
            )
        ) {
            shouldExit = eventId.isNullOrEmpty()
        } else {
            shouldExit = true
        }

        if (shouldExit) {
            exitEvent.call()
        } else {
            // Passing true skips the isRefreshing = true update, so the first fetch shows no
            // refresh indicator.
            loadData(true)

            viewModelScope.launch {
                // Observes the stored event; null emissions and invalid Realm objects are dropped,
                // and each valid one replaces the whole data object, with its state computed at
                // the synced server time.
                liveRepository.getLiveEvent(eventId.orEmpty())
                    .mapNotNull { it.get() }
                    .filter { RealmUtils.isValid(it) }
                    .collectAndSetState {
                        // clickAction is kept in state so item taps in the view come back here and
                        // are forwarded as itemEvent.
                        copy(
                            data = LiveDetailsData(
                                liveEvent = it,
                                state = it.getState(serviceManager.getSyncedTime()),
                                clickAction = { item, source ->
                                    itemEvent.value = Pair(item, source)
                                },
                                location = locationDataSource.getUserLocation(),
                                ticker = ticker
                            )
                        )
                    }
            }

            viewModelScope.launch {
                // hasReminder follows the reminder store, so onAddReminder and onRemoveReminder
                // change the UI through this flow rather than setting state themselves.
                liveReminderDataSource.hasReminder(eventId.orEmpty()).collectAndSetState {
                    copy(hasReminder = it)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        locationDataSource.fetchUserLocation()
        ticker.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The flag is set before resuming, so the repeating job runs its action again from its
        // next pass; notifyEvent fires on every resume.
        isTickerActive = true
        ticker.resume()
        notifyEvent.call()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The liveEventTicker coroutine stays alive while paused; it only idles each second until
        // resumed.
        isTickerActive = false
        ticker.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the loop at destroy; otherwise it would live in viewModelScope until the ViewModel
        // is cleared.
        liveEventTicker?.cancel()
        ticker.stop()
    }

    fun onCompleteLoginAction(action: Int) {
        // 16: the login was requested to add a reminder
        when (action) {
            16 -> {
                // Retries the add after login; if the account is still not logged in, the login
                // dialog is requested again.
                onAddReminder()
            }
        }
    }

    fun onStartTicker() {
        // Cancelling first keeps at most one loop running when this is called repeatedly.
        liveEventTicker?.cancel()

        // No job is started if no data has loaded yet, the Realm object is invalid, or the start
        // date is null.
        val liveEvent = currentState().data?.liveEvent ?: return
        if (!RealmUtils.isValid(liveEvent)) return

        val startDate = liveEvent.start ?: return
        // Captured once, so each tick compares against the state at start, not the previous tick.
        val previousState = liveEvent.getState(serviceManager.getSyncedTime())

        liveEventTicker = startRepeatingJob {
            //check for state change
            val currentState =
                if (RealmUtils.isValid(liveEvent)) liveEvent.getState(serviceManager.getSyncedTime()) else LiveEventState.UNKNOWN

            if (currentState != previousState) {
                // The loop cancels itself and reloads; it is not restarted here, so onStartTicker
                // has to be called again for further ticks.
                liveEventTicker?.cancel()
                loadData()
            } else {
                // diff is negative before the start and positive after it; abs makes both read
                // alike, e.g. 90000 ms before or after the start both format as the same 90-second
                // span.
                val diff = serviceManager.getSyncedTime() - startDate.time
                val timeString = ValdadexFormatter.formatTimeElapsedString(abs(diff)).toString()

                tickerEvent.value = timeString
            }
        }
    }

    fun onRefresh() {
        loadData()
    }

    fun onWatchLiveEvent() {
        eventId?.let {
            watchEvent.value = WatchEventData(
                it,
                currentState().data?.state?.toTrackingString()
            )
        }
    }

    fun onShare() {
        eventId?.let {
            shareEvent.value = ShareEventData(
                "https://www.auction-site.example/live/$it",
                it,
                currentState().data?.state?.toTrackingString()
            )
        }
    }

    fun onShowInterest() {
        showInterestEvent.value = ConfigManager.Links.LIVE_SIGN_UP.link
    }

    private fun loadData(isInitialLoad: Boolean = false) {
        val eventId = eventId ?: return

        if (!isInitialLoad) {
            viewModelScope.launchSetState { copy(isRefreshing = true) }
        }

        viewModelScope.launch {
            when (val response = liveRepository.fetchLiveEvent(eventId)) {
                is Resource.Success -> {
                    // Success cancels any running ticker, since the event's state may have
                    // changed.
                    liveEventTicker?.cancel()
                    val liveEvent = response.get()

                    if (RealmUtils.isValid(liveEvent)) {
                        setState {
                            // Only updates when data already exists; if the stream has not emitted
                            // yet, data stays null and only isRefreshing is cleared. Bumping
                            // increment makes the new data differ from the old even when the event
                            // is equal, so observers see a new value.
                            copy(
                                data = data?.copy(
                                    increment = data.increment + 1,
                                    liveEvent = liveEvent,
                                    state = liveEvent?.getState(serviceManager.getSyncedTime())
                                        ?: LiveEventState.UNKNOWN
                                ),
                                isRefreshing = false
                            )
                        }
                    } else {
                        setState { copy(isRefreshing = false) }
                    }
                }
                is Resource.Error -> {
                    // A "NotFound" code closes the screen; other errors show their message, or an
                    // empty string when none is given; either way the refresh indicator is
                    // cleared.
                    if (response.code == "NotFound") {
                        exitEvent.call()
                    } else {
                        errorEvent.value = response.message ?: ""
                    }
                    setState { copy(isRefreshing = false) }
                }
                else -> Unit
            }
        }
    }

    fun onAddReminder() {

        if (accountManager.isLoggedIn()) {
            val eventId = eventId ?: return
            // IO plus NonCancellable lets the add and its tracking log finish even if
            // viewModelScope is cancelled as the user leaves; the log is written only when add
            // returns non-null.
            viewModelScope.launch(Dispatchers.IO + NonCancellable) {
                liveReminderDataSource.add(eventId)?.let {
                    firebaseTrackingManager.logLiveEvent(LiveReminderAddedEvent(eventId))
                }
            }
        } else {
            // The dialog gets the event id, or "" when it is null; onCompleteLoginAction with 16
            // re-enters this method after login.
            showLoginDialogEvent.value = eventId ?: ""
        }
    }

    /**
     * Returns the launched Job; like adding, removal survives scope cancellation and is logged
     * only when remove returns non-null.
     */
    fun onRemoveReminder() = viewModelScope.launch(Dispatchers.IO + NonCancellable) {
        val eventId = eventId ?: return@launch
        liveReminderDataSource.remove(eventId)?.let {
            firebaseTrackingManager.logLiveEvent(LiveReminderRemovedEvent(eventId))
        }
    }

    /**
     * The delay follows the action, so each period is the interval plus the action's run time; the
     * loop ends only when its Job is cancelled, at the suspending delay.
     */
    private fun startRepeatingJob(
        timeInterval: Long = 1000,
        action: () -> Unit
    ): Job {

        return viewModelScope.launch {
            while (true) {
                if (isTickerActive) {
                    action()
                }
                delay(timeInterval)
            }
        }
    }
}
