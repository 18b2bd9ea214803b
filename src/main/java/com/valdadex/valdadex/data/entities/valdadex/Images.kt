/*
 * Large and medium image strings for an Item, empty by default.
 */
package com.valdadex.valdadex.data.entities.valdadex

data class Images(
    val large: String = "",
    val medium: String = ""
)
