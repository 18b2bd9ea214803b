/*
 * Title and description are required non-null strings, and only metrics may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.draft

data class TitleAndDescriptionResponse (
    val title: String,
    val description: String,
    val metrics: Metrics?
)
