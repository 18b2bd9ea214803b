/*
 * Pairs a nullable id with an optional Tooltip and Hint, and every field may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.draft

data class ClassificationResponse(
    val id: String?,
    val tooltip: Tooltip?,
    val hint: Hint?
)
