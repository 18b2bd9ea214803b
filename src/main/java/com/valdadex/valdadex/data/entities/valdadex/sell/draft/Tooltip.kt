/*
 * Holds a title and a text string, either of which may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.draft

data class Tooltip(
    val title: String?,
    val text: String?
)
