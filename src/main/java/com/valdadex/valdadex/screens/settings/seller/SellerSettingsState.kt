/*
 * Holds an immutable snapshot of the seller's settings as plain values, each with a default used
 * until real data is copied in.
 */
package com.valdadex.valdadex.screens.settings.seller

import com.valdadex.valdadex.data.repositories.AutoFeedbackType

/**
 * A combinedShippingDays of -1 means no value has been set. CombinedShippingSettingsView maps that
 * to its first, 3-day button.
 */
data class SellerSettingsState(
    val automaticReviewEnabled: Boolean = true,
    val autoFeedbackType: AutoFeedbackType = AutoFeedbackType.ON_PAID,
    val autoFeedbackMessage: String = "",
    val winnerEmailMessage: String = "",
    val winnerEmailAvailable: Boolean = false,
    val isCompany: Boolean = false,
    val messagingParticipates: Boolean = false,
    val combinedShippingEnabled: Boolean = false,
    val combinedShippingDays: Int = -1,
)
