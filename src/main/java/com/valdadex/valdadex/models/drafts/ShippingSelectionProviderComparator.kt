/*
 * Treats both arguments as DraftShippingSelection, so a T of any other type throws
 * ClassCastException.
 */
package com.valdadex.valdadex.models.drafts

import java.util.Comparator

// Orders shipping selections by their provider.
class ShippingSelectionProviderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // compareValues ranks a null provider before any non-null one.
        return compareValues((o1 as DraftShippingSelection).provider, (o2 as DraftShippingSelection).provider)
    }
}
