/*
 * Pairs an item with the index of one of its variants.
 */
package shop

import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem

data class ShopItemVariantIndex(
    val evbeNoItem: EvbeNoItem,
    val variantIndex: Int,
)
