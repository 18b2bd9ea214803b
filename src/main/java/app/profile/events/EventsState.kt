package app.profile.events

import com.valdadex.valdadex.models.events.Event2
import kotlin.time.Duration.Companion.seconds

/**
 * lastFetch is in milliseconds. With lastFetch 5000, a fetch at 5800 is blocked and one at 6000 is
 * allowed.
 */
data class EventsState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val events: List<Event2> = emptyList(),
    val page: Int = 0,
    val lastFetch: Long = 0,
    val isAllFetched: Boolean = false,
) {
    // No new fetch while loading, after everything is fetched, or within a second of the last fetch.
    fun isFetchBlocked(now: Long) = isLoading || isAllFetched || now - lastFetch < 1.seconds.inWholeMilliseconds
}
