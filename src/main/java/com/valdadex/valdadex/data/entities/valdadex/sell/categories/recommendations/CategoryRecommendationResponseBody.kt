/*
 * Recommendation response with a non-null autoSelectRecommendation flag plus recommendations and
 * categories lists, none nullable or defaulted.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations

import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody

data class CategoryRecommendationResponseBody(
    val autoSelectRecommendation: Boolean,
    val recommendations: List<CategoryRecommendation>,
    val categories: List<CategoryBody>
)
