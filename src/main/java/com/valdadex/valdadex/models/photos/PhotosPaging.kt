/*
 * Immutable page of photos with total and excluded counts, all defaulting to empty.
 */
package com.valdadex.valdadex.models.photos

data class PhotosPaging(
    val totalCount: Int = 0,
    val excludeCount: Int = 0,
    val photos: List<Photo> = emptyList()
)
