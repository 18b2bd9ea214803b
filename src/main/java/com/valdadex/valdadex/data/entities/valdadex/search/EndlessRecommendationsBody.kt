/*
 * Holds paging and filter values. The empty-string and null defaults let callers set only the
 * fields they need.
 */
package com.valdadex.valdadex.data.entities.valdadex.search

data class EndlessRecommendationsBody(
    val paging: String = "",
    val automaticTranslationPreferred: String = "",
    val itemId: Int? = null,
    val categoryId: Int? = null,
)
