/*
 * Holds a listing and a user together as a SealedListingBase value.
 */
package app.itemlisting.viewmodel

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User

data class ContactHighestBidder(
    val itemListing: ItemListing,
    val user: User
) : SealedListingBase()
