package com.valdadex.valdadex.screens.evbeno

import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem

/**
 * Pairs a shop item with a position in its variants; the index is not checked against the variant
 * count here.
 */
data class ShopItemVariantIndex(
    val evbeNoItem: EvbeNoItem,
    val variantIndex: Int
)

/** The position of the variant sold as listing [listingId], or 0 when no variant is. */
internal fun EvbeNoItem.variantIndexOf(listingId: Int): Int =
    variants.indexOfFirst { it.id == listingId || it.listing?.id == listingId }.coerceAtLeast(0)
