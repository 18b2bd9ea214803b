/*
 * Gives the purchase flow a listing by id and a suspending purchase call that returns a string or
 * null.
 */
package com.valdadex.valdadex.screens.listing.lordano.repository

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData

interface LordaNoDataSource {
    fun getItemListing(itemListingId: Int): ItemListing
    suspend fun buyItemListing(itemListingId: Int, data: BuyRequestData): String?
}
