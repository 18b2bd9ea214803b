package app.feedback4

/** The negative-review confirmation sheet has no state of its own. */
class LeaveNegativeReviewState

/** What the negative-review sheet reports to [LeaveFeedbackViewModel]. */
sealed interface ViewEvent

data object ConfirmRequested : ViewEvent

data object DismissRequested : ViewEvent

/** What [LeaveFeedbackViewModel] tells the negative-review sheet. */
sealed interface ViewEffect

/** The review was confirmed: run the callback and close. */
data object CloseEffect : ViewEffect
