package com.valdadex.valdadex.models.drafts

/** The listing forms a draft can be published as (see DraftContent.activeListingType). */
enum class ListingType(val value: Int) {
    AUCTION_WITH_FIXED_ENDING_TIME(0),
    AUCTION_WITH_FIXED_ENDING_DATE(1),
    BUY_NOW(2),
    BUY_NOW_WITH_VAT(3),
}
