/*
 * Carries an account's contact, address, image and winner-email data plus nested feedback and
 * shipment settings; every property has a default, so AccountDetails() gives empty strings and
 * false flags, except isAutoFillDraftSettingEnabled, which is true.
 */
package app.data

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
    val heroImage: String = "",
    val winnerEmailMessage: String = "",
    val winnerEmailAvailable: Boolean = false,
    val autoFeedbackSettings: AutoFeedbackSettings = AutoFeedbackSettings(),
    val isPermanentlyDeactivationAllowed: Boolean = false,
    val autoShipmentSettings: AutoShipmentSettings = AutoShipmentSettings(),
    val isAutoFillDraftSettingEnabled: Boolean = true
)
