/*
 * A sealed set of stateless user actions in the shipping section, so a when over them can be
 * exhaustive.
 */
package app.shipping

sealed class ShippingEvent {
    data object OfferPickupClick : ShippingEvent()
    data object OfferShippingClick : ShippingEvent()
    data object EditShippingClick : ShippingEvent()
    data object ToggleDetailedShippingProductsInfo : ShippingEvent()
    data object ShippingRegionClick : ShippingEvent()
}
