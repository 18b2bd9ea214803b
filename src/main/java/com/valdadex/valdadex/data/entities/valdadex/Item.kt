/*
 * An item's id, title and image sets, defaulting to zero or empty.
 */
package com.valdadex.valdadex.data.entities.valdadex

data class Item(
    val id: Int = 0,
    val title: String = "",
    val images: List<Images> = listOf()
)
