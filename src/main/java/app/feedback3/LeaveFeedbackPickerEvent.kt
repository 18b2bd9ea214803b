package app.feedback3

/** What the leave-feedback picker's view model tells its screen. */
sealed interface LeaveFeedbackPickerEvent {
    /** Open the profile section page at [url]. */
    data class FeedbackSelected(val url: String) : LeaveFeedbackPickerEvent
}
