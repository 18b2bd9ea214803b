/*
 * A shipping provider row with its setting, optional details and checked flag.
 */
package app.shipping4

data class ShippingSettingsShippingProvider(
    val settingId: String,
    val name: String?,
    val id: String?,
    val settingName: String,
    val insuranceInformation: String?,
    val isChecked: Boolean
)
