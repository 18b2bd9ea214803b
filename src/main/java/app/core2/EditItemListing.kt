/*
 * Shared item-listing event carrying a listing id, which may be null.
 */
package app.core2

data class EditItemListing(val listingId: Int?) : ItemListingSharedEvent
