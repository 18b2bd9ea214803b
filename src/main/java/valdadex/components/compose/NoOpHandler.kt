package valdadex.components.compose

import app.home.ListingEvent

// Default event handler that ignores every event.
internal object NoOpHandler : (ListingEvent) -> Unit {
    /**
     * Forwards to an empty onEvent, so every event is dropped.
     */
    override fun invoke(event: ListingEvent) {
        onEvent(event)
    }

    fun onEvent(event: ListingEvent) {}
}
