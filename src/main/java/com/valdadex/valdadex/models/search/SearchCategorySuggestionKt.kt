/*
 * Creates SearchCategorySuggestion rows inside a Realm write transaction, from JSON or from a
 * ProductCategory, and returns the stored managed copy; unusable input yields null.
 */
package com.valdadex.valdadex.models.search

import api.GsonObjectWrapper
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategoryFromJson
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.searchCategorySuggestion(json: GsonObjectWrapper?): SearchCategorySuggestion?  {
    if (json == null) {
        return null
    }
    val id = json.getInt("id", 0)
    // A missing "id" reads as the default 0, so it is rejected too.
    if (id == 0) {
        return null
    }
    val category = productCategoryFromJson(json)
    if (category == null) {
        return null
    }

    val suggestion = SearchCategorySuggestion().apply {
        this.id = id
        productCategory = category
        name = category.name
        count = json.getInt("count")
    }
    // UpdatePolicy.ALL overwrites any stored row with the same id instead of failing.
    return copyToRealm(suggestion, UpdatePolicy.ALL)


}

fun MutableRealm.searchCategorySuggestion(productCategory: ProductCategory?): SearchCategorySuggestion?  {
    if (productCategory == null) {
        return null
    }

    val suggestion = SearchCategorySuggestion().apply {
        id = productCategory.categoryId
        this.productCategory = productCategory
        name = productCategory.name
        // -1 marks a category without a count.
        count = -1
    }
    return copyToRealm(suggestion, UpdatePolicy.ALL)


}
