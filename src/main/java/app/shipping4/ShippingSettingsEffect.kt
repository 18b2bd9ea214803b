/*
 * One-off shipping settings actions: open the FAQ or report a failed save.
 */
package app.shipping4

sealed interface ShippingSettingsEffect {
    data object OpenShippingFaq : ShippingSettingsEffect
    data class ShowFailedToSaveMessage(val title: String? = null) : ShippingSettingsEffect
}
