/*
 * Holds a cart notification mode and message, defaulting to UNKNOWN and empty.
 */
package app.data

data class AutoFeedbackSettings(
    val type: CartNotificationMode = CartNotificationMode.UNKNOWN,
    val message: String = "",
)
