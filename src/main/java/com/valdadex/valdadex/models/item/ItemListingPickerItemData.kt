/*
 * Value holder for a listing entry; numbers default to -1, strings to empty.
 */
package com.valdadex.valdadex.models.item

data class ItemListingPickerItemData(
    val itemListingId: Int = -1,
    val title: String = "",
    val thumbnailUrl: String = "",
    val price: Int = -1,
    val transactionId: Int = -1
)
