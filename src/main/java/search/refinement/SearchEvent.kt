package search.refinement

import app.data.GeoPoint

/** What the map refinement screen tells its view model. */
sealed class SearchEvent {
    /** The location permission was answered. */
    data class SearchRequestedEvent(val value: Boolean) : SearchEvent()

    /** The camera shows a new radius, in meters. */
    data class ErrorCodeEvent(val value: Int) : SearchEvent()

    /** The camera stopped over a new centre. */
    data class ErrorEvent(val value: GeoPoint) : SearchEvent()

    /** The slider moved to a new radius, in meters. */
    data class RefreshEvent(val value: Int) : SearchEvent()

    /** The map has been laid out. */
    object DismissEvent : SearchEvent()

    /** The slider was let go. */
    object SubmitEvent : SearchEvent()
}
