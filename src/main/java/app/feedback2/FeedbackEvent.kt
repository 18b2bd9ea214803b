package app.feedback2

/** What the feedback screen reports to [FeedbackViewModel]. */
sealed interface FeedbackEvent

data class CommentChangedEvent(val comment: String) : FeedbackEvent

data object SmileSelectedEvent : FeedbackEvent

data object FrownSelectedEvent : FeedbackEvent

data object SupportRequestedEvent : FeedbackEvent

/** What [FeedbackViewModel] tells the feedback screen. */
sealed interface FeedbackAction

data object ShowCommentEvent : FeedbackAction

data object OpenHelpCenterEvent : FeedbackAction

data object ContactSupportEvent : FeedbackAction

data class ShowDialogEvent(val value: String) : FeedbackAction

data class ShowToastEvent(val value: String) : FeedbackAction
