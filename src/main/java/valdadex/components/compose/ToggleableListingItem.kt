/*
 * Listing row data with a selection flag and a generated key.
 */
package valdadex.components.compose

import java.util.UUID

data class ToggleableListingItem(
    val title: String,
    val image: String,
    val listingId: Int,
    val endDateString: String,
    val price: String,
    val transactionId: Int,
    val isSelected: Boolean,
) {

    /**
     * Declared outside the constructor, so equality ignores it; every instance, copies included,
     * draws a fresh UUID.
     */
    val key = "ToggleableListingItem_listingId_${listingId}_transactionId_${transactionId}_uuid_${UUID.randomUUID()}}"
}
