package app.itemactions

/** One-off effects a [BuySellViewModel] sends to its screen. */
interface NotificationAction

/** An error to show to the user. */
data class ErrorEffect(val message: String) : NotificationAction
