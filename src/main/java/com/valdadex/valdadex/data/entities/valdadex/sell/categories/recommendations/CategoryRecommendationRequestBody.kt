/*
 * Recommendation request whose draftId, query, parentId, level and images all default to null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations

data class CategoryRecommendationRequestBody(
    val draftId: String? = null,
    val query: String? = null,
    val parentId: Int? = null,
    val level: Int? = null,
    val images: List<CategoryRecommendationImage>? = null
)
