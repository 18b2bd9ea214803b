/*
 * Holds two required, non-null strings: an additional description and a regionLock value.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell

data class EditItemListingBody(
    val additionalDescription: String,
    val regionLock: String
)
