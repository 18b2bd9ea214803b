/*
 * User inputs on the shipping settings screen, from button clicks to toggling one provider's
 * checked state.
 */
package app.shipping4

sealed interface ShippingSettingsEvent {
    data object OnCustomShippingClick : ShippingSettingsEvent
    data object OnSaveClick : ShippingSettingsEvent
    data object OnCloseClick : ShippingSettingsEvent
    data object OnFaqClick : ShippingSettingsEvent
    /**
     * Carries the toggled provider and its new checked value.
     */
    data class ProviderCheckedChange(
        val provider: ShippingSettingsShippingProvider,
        val isChecked: Boolean
    ) : ShippingSettingsEvent
}
