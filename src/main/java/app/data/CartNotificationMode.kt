/*
 * Maps stored notification-mode strings to entries, falling back to UNKNOWN when nothing matches.
 */
package app.data

enum class CartNotificationMode(val value: String) {
    ON_PAID("onPaid"),
    ON_POSITIVE_FEEDBACK("onPositiveFeedback"),
    DISABLED("disabled"),
    UNKNOWN("");
    companion object {
        fun fromValue(value: String): CartNotificationMode {
            // Matching is exact and case-sensitive.
            return CartNotificationMode.entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
