/*
 * Maps stored string values to enum constants; from() checks each constant in declaration order.
 */
package com.valdadex.valdadex.data.repositories

enum class AutoFeedbackType(val value: String) {
    ON_PAID("onPaid"),
    ON_POSITIVE_FEEDBACK("onPositiveFeedback"),
    DISABLED("disabled"),
    UNKNOWN("");

    companion object {
        fun from(value: String): AutoFeedbackType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            // Input with no exact match, such as "OnPaid" in a different case, yields UNKNOWN.
            return UNKNOWN
        }
    }
}
