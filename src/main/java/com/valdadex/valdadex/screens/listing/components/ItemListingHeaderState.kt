/*
 * An immutable bundle of a listing header's values; by default the id is -1, the source and
 * listing are null, the increment is 0 and both flags are false.
 */
package com.valdadex.valdadex.screens.listing.components

import com.valdadex.valdadex.models.item.ItemListing

data class ItemListingHeaderState (
	val itemListingSourceValue: String? = null,
	val itemListingId: Int = -1,
	val itemListing: ItemListing? = null,
	val itemListingIncrement: Int = 0,
	val isPreview : Boolean = false,
	val isLoading: Boolean = false
)
