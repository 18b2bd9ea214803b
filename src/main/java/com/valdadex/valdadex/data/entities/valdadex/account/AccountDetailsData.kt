/*
 * Holds an account's id, contact details, address, profile text and image, and several settings
 * groups.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

/**
 * Only id is non-null, so callers must handle null for every other field.
 */
data class AccountDetailsData(
    val id: Long,
    val first: String?,
    val last: String?,
    val phone: String?,
    val email: String?,
    val address: AddressDetailsData?,
    val heroImage: String?,
    val text: String?,
    val emailNotifications: EmailNotificationsData?,
    val isMessagingSilent: Boolean?,
    val autoFeedbackSettings: AutoFeedbackSettingsData?,
    val autoPaymentRemindersSettings: AutoPaymentRemindersSettingsData?,
    val winnerEmailSettings: WinnerEmailSettingsData?,
    val deactivationOptions: DeactivationOptionsData?,
    val autoShipmentSettings: AutoShipmentSettingsData?,
    val magicalSyi: MagicalSyiSettingsData?,
)
