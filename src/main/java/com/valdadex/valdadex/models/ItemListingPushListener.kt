/*
 * Callback that receives an ItemListing delivered by a push.
 */
package com.valdadex.valdadex.models

import com.valdadex.valdadex.models.item.ItemListing

interface ItemListingPushListener {
    fun onItemListingPushReceived(itemListing: ItemListing)
}
