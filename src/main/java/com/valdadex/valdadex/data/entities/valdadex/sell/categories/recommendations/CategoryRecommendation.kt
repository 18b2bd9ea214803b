/*
 * Recommended category with a parents list that asCategoryBody drops when converting to a
 * CategoryBody.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations

import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody

data class CategoryRecommendation(
    val id: Int?,
    val name: String?,
    val level: Int?,
    val isLeaf: Boolean?,
    val suggestedType: String?,
    val trackingName: String? = null,
    val parents: List<CategoryBody>?
) {
    fun asCategoryBody(): CategoryBody {
        // Arguments go by position in CategoryBody's order, and a null trackingName becomes an
        // empty string, never null.
        return CategoryBody(
            id,
            name,
            trackingName ?: "",
            level,
            isLeaf,
            suggestedType
        )
    }
}
