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
