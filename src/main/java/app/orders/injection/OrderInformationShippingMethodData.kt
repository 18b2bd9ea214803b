/*
 * Shipping method label and text, plus whether the user may edit it.
 */
package app.orders.injection

data class OrderInformationShippingMethodData(
    val shippingMethodLabel: String,
    val shippingMethodText: String,
    val canEdit: Boolean
)
