/*
 * Holds one snapshot of a user's account details and related settings. Every field has a default,
 * so AccountDetails() builds an empty instance.
 */
package com.valdadex.valdadex.data.repositories

data class AccountDetails(
    val first: String = "",
    val last: String = "",
    val phone: String = "",
    val text: String = "",
    val email: String = "",
    val street: String = "",
    val city: String = "",
    val zip: String = "",
    val country: String = "",
    val winnerEmailMessage : String = "",
    val winnerEmailAvailable : Boolean = false,
    val autoFeedbackSettings: AutoFeedbackSettings = AutoFeedbackSettings()
)
