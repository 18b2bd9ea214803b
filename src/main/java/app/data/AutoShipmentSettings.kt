/*
 * Holds the two auto-shipment flags, both false unless set.
 */
package app.data

data class AutoShipmentSettings(
    val isEnabled: Boolean = false,
    val isChangeAllowed: Boolean = false,
)
