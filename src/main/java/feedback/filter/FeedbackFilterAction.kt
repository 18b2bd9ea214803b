package feedback.filter

/** What the filter sheet reports to its view model. */
sealed interface FeedbackFilterAction

/** Tapped reset: closes the sheet and keeps the caller's filter. */
data object ResetFilterClick : FeedbackFilterAction

/** What the filter sheet's view model sends to the screen that opened it. */
sealed interface FeedbackFilterEvent
