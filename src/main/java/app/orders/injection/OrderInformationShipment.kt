/*
 * Tracking for a shipment, where the id and URL may be null and events are untyped.
 */
package app.orders.injection

data class OrderInformationShipment(
    val trackingId: String?,
    val url: String?,
    val trackingEvents: List<Any>
)
