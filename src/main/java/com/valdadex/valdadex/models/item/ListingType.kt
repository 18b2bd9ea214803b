/*
 * Maps listing-type Int codes to lowercase names and back, using plain Int constants rather than
 * an enum.
 */
package com.valdadex.valdadex.models.item

import app.text2.TextUtils2

object ListingType {
    const val Unknown = -1
    const val Auction = 0
    const val AuctionBin = 1
    const val PureBin = 2
    const val ShopItem = 3

    // Unrecognised strings fall back to Auction
    fun fromString(typeString: String): Int = when {
        // Matching is exact and case-sensitive; an empty string, like any unmatched one such as
        // "Auction", yields Auction.
        typeString.isEmpty() ||
            typeString == "auction" -> Auction
        typeString == "auctionbin" -> AuctionBin
        typeString == "purebin" -> PureBin
        typeString == "shopitem" -> ShopItem
        else -> Auction
    }

    /**
     * Unknown and any code outside 0..3 give "unknown", which fromString reads back as Auction.
     */
    fun getName(type: Int): String {
        return when (type) {
            Auction -> "auction"
            AuctionBin -> "auctionbin"
            PureBin -> "purebin"
            ShopItem -> "shopitem"
            else -> "unknown"
        }
    }
}
