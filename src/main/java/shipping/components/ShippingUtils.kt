/*
 * Declares an empty sealed class, which cannot be instantiated directly.
 */
package shipping.components

sealed class ShippingUtils
