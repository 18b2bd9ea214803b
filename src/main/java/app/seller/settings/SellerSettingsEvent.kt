/*
 * Defines the closed set of actions the seller settings screen can report: field changes carry
 * their new value, and navigation or info clicks carry nothing. Because the interface is sealed, a
 * `when` over it can be checked for every case.
 */
package app.seller.settings

import app.data.CartNotificationMode

sealed interface SellerSettingsEvent {
    data class TypeChange(val type: CartNotificationMode) : SellerSettingsEvent
    data class DaysChange(val days: Int) : SellerSettingsEvent
    data class MessageChange(val message: String) : SellerSettingsEvent
    /**
     * Carries a `String` just like `MessageChange`, but as its own class, so a handler can tell
     * the two text fields apart by type.
     */
    data class WinnerChange(val message: String) : SellerSettingsEvent
    /**
     * Payload-free actions are `data object`s, so there is one instance and matching is by
     * identity.
     */
    data object OnUpNavClick : SellerSettingsEvent
    data class CombinedShippingSwitchChange(val checked: Boolean) : SellerSettingsEvent
    data class AutomaticReviewSwitchChange(val checked: Boolean) : SellerSettingsEvent
    data class AutoShipmentSwitchChange(val checked: Boolean) : SellerSettingsEvent
    data class AutoFillDraftSwitchChange(val checked: Boolean) : SellerSettingsEvent
    data object CombinedShippingReadMoreClicked : SellerSettingsEvent
    data object ReadShippingTermsClicked : SellerSettingsEvent
    data object OpenPackagingFeeClicked : SellerSettingsEvent
    data object OpenShippingTermsClicked : SellerSettingsEvent
    data object ChangeShippingProvidersClicked : SellerSettingsEvent
}
