/*
 * Groups an id, a display name and an expandableTo string list, each empty by default.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.config

data class RegionData(
    val id: String = "",
    val displayName: String = "",
    val expandableTo: List<String> = emptyList()
)
