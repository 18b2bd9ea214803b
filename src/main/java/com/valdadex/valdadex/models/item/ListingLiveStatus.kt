package com.valdadex.valdadex.models.item

/** Whether a listing is sold in a live event; ItemListing reports every listing as LIVE_AUCTION. */
enum class ListingLiveStatus {
    LIVE_AUCTION,
}
