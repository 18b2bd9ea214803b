/*
 * Shows the live-event header above a listing. setLiveEvent hides it unless the Valdadex Live
 * feature or the "toggle_live" preference is on, then fills the title, date text and buttons and
 * sends every click to the listener. For COMING or LIVE events it also runs a one-second ticker in
 * the lifecycle owner's scope. The ticker updates the elapsed time, and when the event state
 * changes it calls onLiveRefresh and stops. The view observes that lifecycle so pause and resume
 * gate the ticker and destroy cancels it, and currentState is shared between setLiveEvent and the
 * ticker.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.evdelix.toolkit.date.RDateFormat
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewItemListingLiveHeaderBinding
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.models.live.LiveEvent
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.models.live.toTrackingString
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.screens.live.details.ShareEventData
import com.valdadex.valdadex.screens.live.details.WatchEventData
import com.valdadex.valdadex.syi.getLifecycleOwner
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listing header for a live event. It stays hidden unless Valdadex Live is enabled remotely or by
 * the "toggle_live" preference, and the event has a start date and a known state.
 */
@AndroidEntryPoint
class LiveHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_LiveHeader(context, attrs, defStyleAttr), LifecycleObserver {

    @Inject
    lateinit var serviceManager: ServiceManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Receives every click and the refresh request; a null listener makes them no-ops.
     */
    var listener: LiveHeaderListener? = null

    /**
     * Inflates straight into this view, so the binding's views are its children.
     */
    val binding = ViewItemListingLiveHeaderBinding.inflate(LayoutInflater.from(context), this)

    private val dateFormat = RDateFormat.withFormat("d MMMM yyyy", Locale.getDefault())
    private val timeFormat = RDateFormat.withFormat("HH:mm", Locale.getDefault())

    private var liveEventTicker: Job? = null
    /**
     * UNKNOWN means no state has been taken yet; the first shown event supplies it, and only the
     * ticker changes it after that.
     */
    private var currentState = LiveEventState.UNKNOWN

    /**
     * Starts true so the ticker acts before any ON_RESUME arrives.
     */
    private var isTickerActive = true

    init {
        setBackgroundColor(resources.getColor(R.color.appBackground, context.theme))
    }

    fun setHasReminder(hasReminder: Boolean) {
        binding.remindMeButton.hasReminder = hasReminder
    }

    fun setLiveEvent(liveEvent: LiveEvent?) {
        // Uses the service's synced time rather than the device clock; a null event gives UNKNOWN,
        // which hides the header.
        val state = liveEvent?.getState(serviceManager.getSyncedTime()) ?: LiveEventState.UNKNOWN
        val date = liveEvent?.start

        if ((configurationManager.isFeatureEnabled(ConfigurationManager.Feature.ValdadexLive) ||
                sharedPrefs.getBoolean("toggle_live", false)) &&
            liveEvent != null && date != null && state != LiveEventState.UNKNOWN
        ) {

            visibility = View.VISIBLE

            // Stops any ticker from an earlier call so repeated calls don't stack tickers.
            liveEventTicker?.cancel()

            if (currentState == LiveEventState.UNKNOWN) currentState = state

            // Registers this view so the ON_RESUME, ON_PAUSE and ON_DESTROY handlers below are
            // called.
            getLifecycleOwner(context).lifecycle.addObserver(this)

            // The choice uses the stored currentState, while the layout below uses this call's
            // state.
            if (currentState == LiveEventState.COMING || currentState == LiveEventState.LIVE) {
                getLifecycleOwner(context).lifecycleScope.launch {

                    // The job is created lazily and assigned before it is started, so the action's
                    // own cancel call reaches this job.
                    liveEventTicker = startRepeatingJob {

                        val currentEventState = liveEvent.getState(serviceManager.getSyncedTime())

                        // A state change is handed to the listener to reload, and the ticker
                        // stops. Otherwise the elapsed text is refreshed: abs makes 90,000 ms
                        // before or after start format the same.
                        if (currentEventState != currentState) {
                            currentState = currentEventState
                            listener?.onLiveRefresh()
                            liveEventTicker?.cancel()
                        } else {
                            binding.streamTimeElapsed.text = ValdadexFormatter.formatTimeElapsedString(
                                abs(serviceManager.getSyncedTime() - date.time)
                            ).toString()
                        }
                    }
                    liveEventTicker?.start()
                }
            }

            val liveId = liveEvent.liveId
            val bambuserShowId = liveEvent.bambuserShowId
            val isLive = state == LiveEventState.LIVE

            // LIVE shows the elapsed time and watch button; every other state shows the status
            // text and date instead.
            binding.streamTimeElapsed.visibility = if (isLive) View.VISIBLE else View.GONE
            binding.watchNowButton.visibility = if (isLive) View.VISIBLE else View.GONE
            binding.stream.visibility = if (!isLive) View.VISIBLE else View.GONE
            binding.streamDate.visibility = if (!isLive) View.VISIBLE else View.GONE
            binding.eventTitle.text = liveEvent.title
            binding.eventTitle.setPreventDoubleClickListener {
                listener?.onLiveTitleClicked(liveId)
            }

            binding.stream.text = resources.getText(
                when (state) {
                    LiveEventState.ENDED -> R.string.live_stream_ended
                    else -> R.string.live_stream_starting
                }
            )

            // ENDED events show their end date and all others their start; a null end leaves
            // streamDate's previous text in place.
            val finalDate = when (state) {
                LiveEventState.ENDED -> liveEvent.end
                else -> liveEvent.start
            }

            if (finalDate != null) {
                binding.streamDate.text = resources.getString(
                    R.string.live_stream_date,
                    dateFormat.getString(finalDate),
                    timeFormat.getString(finalDate)
                )
            }

            // Computed once per call and captured by the share and watch click handlers below.
            val tracking = state.toTrackingString()

            // The share link is SHARE_URL with the live id appended.
            binding.shareButton.setPreventDoubleClickListener {
                listener?.onLiveShareButtonClick(
                    ShareEventData(
                        "$SHARE_URL$liveId",
                        liveId,
                        tracking
                    )
                )
            }

            // Watch now and watch recording send the same data; they differ only in when they are
            // visible (LIVE vs ENDED).
            binding.watchNowButton.setPreventDoubleClickListener {
                listener?.onLiveWatchRecording(
                    WatchEventData(bambuserShowId, tracking)
                )
            }

            binding.watchRecordingButton.visibility =
                if (state == LiveEventState.ENDED) View.VISIBLE else View.GONE

            binding.watchRecordingButton.setPreventDoubleClickListener {
                listener?.onLiveWatchRecording(
                    WatchEventData(bambuserShowId, tracking)
                )
            }

            binding.remindMeButton.visibility =
                if (state == LiveEventState.COMING) View.VISIBLE else View.GONE

            // The reminder button calls add or remove depending on its own hasReminder state,
            // which setHasReminder sets.
            binding.remindMeButton.addClickListener = {
                listener?.onAddReminderClick(
                    liveId
                )
            }

            binding.remindMeButton.removeClickListener = {
                listener?.onRemoveReminderClick(
                    liveId
                )
            }

        } else {
            visibility = View.GONE
        }
    }

    // Lazily started job that runs the action every interval while the ticker is active
    private fun startRepeatingJob(interval: Long = 1000, action: () -> Unit): Job =
        getLifecycleOwner(context).lifecycleScope.launch(start = CoroutineStart.LAZY) {
            // Loops until cancelled; while paused it skips the action but keeps waiting, so ticks
            // resume within one interval after ON_RESUME.
            while (true) {
                if (isTickerActive) {
                    action()
                }
                delay(interval) // Wait for the specified interval
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isTickerActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isTickerActive = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling here ends the loop, which otherwise never exits on its own.
        liveEventTicker?.cancel()
    }

    companion object {
        const val SHARE_URL = "https://www.auction.example/live/"
    }
}
