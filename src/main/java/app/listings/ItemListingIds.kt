package app.listings

import com.valdadex.valdadex.models.item.ItemListing

/** A listing fetched from the server has a positive id; 0 or less means none. */
val ItemListing.hasValidId: Boolean
    get() = id > 0
