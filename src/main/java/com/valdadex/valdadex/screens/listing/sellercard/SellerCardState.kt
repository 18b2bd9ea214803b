package com.valdadex.valdadex.screens.listing.sellercard

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.models.user.User

/**
 * Immutable snapshot of the seller card: seller, current listing, paged listings, and preview and
 * loading flags, each defaulted so SellerCardState() is empty.
 */
data class SellerCardState(

    val seller: User? = null,
    val sellerIncrement: Int = 0,

    val itemListing: ItemListing? = null,
    val itemListingIncrement: Int = 0,

    val pagedList: PagedList<ItemListing>? = null,

    val isPreview: Boolean = false,
    val isLoading: Boolean = false)
