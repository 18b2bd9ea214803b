/*
 * Immutable state pairing an optional EvbeNo item with a selected variant index, from which the
 * chosen variant and its listing are derived.
 */
package com.valdadex.valdadex.screens.evbeno

import com.valdadex.valdadex.data.entities.valdadex.content.ShopVariant
import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import com.valdadex.valdadex.models.item.ItemListing

data class EvbeNoState(
    val evbeNoItem: EvbeNoItem? = null,
    val selectedVariantIndex: Int = 0,
    val isStateRestored: Boolean = false
) {
    private val variants = evbeNoItem?.variants

    val selectedVariant: ShopVariant?
        get() = try {
            // An out-of-range index, e.g. 5 with 3 variants, falls back to the last variant; an
            // empty list gives null.
            variants?.get(selectedVariantIndex)
        } catch (e: IndexOutOfBoundsException) {
            variants?.lastOrNull()
        }


    val selectedItemListing: ItemListing?
        get() = selectedVariant?.listing
}
