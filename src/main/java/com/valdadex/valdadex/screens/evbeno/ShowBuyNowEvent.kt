/*
 * EvbeNo event holding one item listing; data class equality compares that listing.
 */
package com.valdadex.valdadex.screens.evbeno

import com.valdadex.valdadex.models.item.ItemListing

data class ShowBuyNowEvent(val itemListing: ItemListing) : EvbeNoEvent()
