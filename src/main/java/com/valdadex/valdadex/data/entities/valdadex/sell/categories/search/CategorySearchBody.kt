/*
 * Holds leaf and parent category lists and derives one string key from their ids.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.categories.search

import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody

data class CategorySearchBody(
    val leafCategories: List<CategoryBody>,
    val parentCategories: List<CategoryBody>
) {
    fun getKey(): String {
        val leafKey = leafCategories.map { it.id }
        val parentKey = parentCategories.map { it.id }
        // Each id list prints as bracketed text, so leaf ids a, b and parent c give "[a, b]_[c]".
        return "${leafKey}_${parentKey}"
    }
}
