/*
 * Carries the single asSellerEnabled flag as an immutable value with data-class equality.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class AutoPaymentRemindersSettingsData(
    val asSellerEnabled: Boolean,
)
