/*
 * Orders shipping items so that sponsored ones come first, and then orders them by ascending
 * userDefinedPriceInput.
 */
package app.packaging

import app.shipping3.ShippingItemState

internal object WeightComparator : Comparator<ShippingItemState> {

    override fun compare(o1: ShippingItemState?, o2: ShippingItemState?): Int {
        return when {
            // Both arguments are dereferenced with !!, so a null item throws instead of being
            // ordered.
            o1!!.isSponsored && !o2!!.isSponsored -> -1
            !o1.isSponsored && o2!!.isSponsored -> 1
            else -> o1.userDefinedPriceInput.compareTo(o2!!.userDefinedPriceInput)
        }
    }
}
