package com.valdadex.valdadex.models

//Warning: do not remove/rename these values, fromValue resolves them by name
enum class ItemListingSource(val value:String) {
    SIMILAR_ITEMS("Similar Items"),
    OTHERS_ALSO_LOOKED_AT("Others also looked at"),
    RECENTLY_VIEWED("Recently Viewed"),
    CLOSING_SOON("Closing Soon"),
    CATEGORY("Category"),
    SEARCH_RESULTS("Search results"),
    SELLER_ITEMS("Seller Items"),
    SELLER_PROFILE("Seller Profile"),
    SAVED_SEARCH("Saved Search"),
    EVENTS("Events"),
    FEEDBACK("Feedback"),
    LIST("List"),
    USER_ACTIVITY("User Activity"),
    CAMPAIGN("Campaign"),
    WISHLIST("Wishlist"),
    MESSAGING("Messaging"),
    LAST_SEARCH("Last search"),
    SECOND_LAST_SEARCH("Second last search"),
    MORE_FROM_BRAND("More from brand"),
    MORE_FROM_LATEST_VISITED_BRAND("More from latest visited brand"),
    FAVORITE_SELLER_ITEMS("Favorite sellers items"),
    PICKS_FOR_YOU("Picks for You"),
    VALDADEX_LIVE("Valdadex Live"),
    DEEP_LINK("Deep link"),
    NOTIFICATION("Notification"),
    VIEW_ITEM_PAGE("View Item Page"),
    SELL_YOUR_ITEM("Sell your item"),
    PREVIEW("Preview"),
    IMAGE_SEARCH("Image Search"),
    PUBLISH_CONFIRMATION("Publish Confirmation"),
    MAKE_AN_OFFER("Make An Offer"),
    PLACE_BID("Place Bid"),
    ORDER_INFORMATION("Order Information"),
    NEAR_YOU("Near You"),
    QR_CODE("QR Code"),
    RESTARTED("Restarted"),
    /**
     * fromValue never returns this on its own; callers must pass it as fallback.
     */
    UNKNOWN("Unknown");

    companion object {
        /**
         * Whether a viewed listing's title gets the visited colour in a list from [source]: not in
         * the recently viewed list or the wishlist, whose listings the user has opened or chosen.
         */
        fun shouldDisplayVisitedTextColor(source: ItemListingSource?): Boolean =
            source != RECENTLY_VIEWED && source != WISHLIST

        /**
         * valueOf matches the constant name, so "SIMILAR_ITEMS" resolves but the display text
         * "Similar Items" returns fallback.
         */
        fun fromValue(value: String, fallback: ItemListingSource): ItemListingSource {
            return try {
                // Throws IllegalArgumentException for any name not declared here, including a
                // differing case.
                valueOf(value)
            } catch (e: java.lang.IllegalArgumentException) {
                fallback
            }
        }
    }
}
