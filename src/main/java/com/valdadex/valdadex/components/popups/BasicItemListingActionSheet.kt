/*
 * Adds a replaceable ItemListing to the list action sheet; the sheet title comes from the listing
 * given at construction, so setItemListing leaves it unchanged.
 */
package com.valdadex.valdadex.components.popups

import android.content.Context
import com.valdadex.valdadex.models.item.ItemListing

abstract class BasicItemListingActionSheet(protected var itemListing: ItemListing, context: Context) : BasicListActionSheet(context, itemListing.title) {

    @JvmName("updateItemListing")
    fun setItemListing(listing: ItemListing) {
        itemListing = listing
    }
}
