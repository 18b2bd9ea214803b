/*
 * Value type for one shipping option: its name, provider, integer price and sustainability flag.
 */
package app.listing

data class ShippingMethod(val name: String, val provider: String, val price: Int, val isSustainable: Boolean)
