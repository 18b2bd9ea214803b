/*
 * Extension functions look up, create and fill ProductCategory records keyed by a nonzero
 * categoryId, taking data from a Bundle, a CategoryBody or a JSON wrapper. Every creating path
 * goes through productCategoryGetOrCreate, which rejects 0 and then delegates to productCategory.
 * The MutableRealm functions write to Realm, so they need a write transaction, while the Realm
 * lookups are suspend calls. The JSON path recurses into each parent and links the parents into a
 * chain through addChildCategory.
 */
package com.valdadex.valdadex.models

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import android.os.Bundle
import api.GsonObjectWrapper
import app.core.runQueryOnIo as await
import app.core.getOrCreate
import kotlin.require as precondition
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.models.search.searchCategorySuggestion

/**
 * Passes the first query match to getOrCreate, along with a builder that copies a fresh record
 * holding only the id into Realm.
 */
fun MutableRealm.productCategory(categoryId: Int): ProductCategory =
    getOrCreate(query(ProductCategory::class, "categoryId == $0", categoryId).first()) {
        ProductCategory().also { b ->
            b.categoryId = categoryId
        }.let {
            copyToRealm(it, UpdatePolicy.ALL)
        }
    }

suspend fun Realm.productCategoryFindBy(categoryId: Int): ProductCategory? =
    query(ProductCategory::class, "categoryId == $0", categoryId).first().await()

suspend fun Realm.productCategoryFromBundle(bundle: Bundle?): ProductCategory? {
    // 0 means the bundle carries no category
    val categoryId = bundle?.getInt("cat_id")?.takeIf { it != 0 }

    return if (categoryId != null) {
        productCategoryFindBy(categoryId)
    } else {
        null
    }
}

fun MutableRealm.productCategoryFromCategoryBody(body: CategoryBody?): ProductCategory? =
    body?.let { b ->
        b.id?.takeIf { c -> c != 0 }?.let { categoryId ->
            productCategoryGetOrCreate(categoryId).also { productCategory ->
                productCategory.name = b.name
                productCategory.trackingName = b.trackingName
                // A body without isLeaf yields a non-leaf category.
                productCategory.isLeaf = b.isLeaf ?: false
                productCategory.suggestedType = b.suggestedType
            }
        }
    }

fun MutableRealm.productCategoryFromJson(json: GsonObjectWrapper?): ProductCategory? {
    if (json == null) return null

    // A missing or zero id makes the whole call return null, so no record is created.
    return json.getInt("id", 0)?.takeIf { it != 0 }?.let { categoryId ->
        productCategoryGetOrCreate(categoryId).apply {
            name = json.getString("name")
            trackingName = json.getString("trackingName")
            // The current imageUrl is the fallback, so the stored image is kept when the JSON
            // omits one.
            imageUrl = json.getStringOrFallback("image", imageUrl)
            isLeaf = json.getBoolean("isLeaf", false)
            suggestedType = json.getString("suggestedType")

            // Links each parent to the previously linked category, starting with this one
            var nextIncomingChild: ProductCategory? = null
            val parents = json.getArray("parents")
            for (index in 0 until parents.size) {
                // Each parent goes through this same function, so its own fields and parents are
                // stored too.
                val incomingParent = productCategoryFromJson(parents.getObject(index))

                // With parents [P1, P2], P1 gets this category as its child, and P2 gets whatever
                // P1's addChildCategory returned. A null parent resets the chain, so the next
                // parent links to this category again.
                nextIncomingChild = when {
                    incomingParent != null && nextIncomingChild != null ->
                        incomingParent.addChildCategory(this@productCategoryFromJson, nextIncomingChild)

                    incomingParent != null ->
                        incomingParent.addChildCategory(this@productCategoryFromJson, this)

                    else ->
                        null
                }
            }
        }
    }
}

fun MutableRealm.productCategoryGetOrCreate(categoryId: Int): ProductCategory {
    // kotlin.require throws IllegalArgumentException for 0.
    precondition(categoryId != 0) { "categoryId should not be 0" }

    return productCategory(categoryId)
}

/**
 * Top-level categories are those whose parentCategory is null. Any category for which
 * searchCategorySuggestion returns null is dropped.
 */
fun MutableRealm.searchCategorySuggestionsFromTopLevel(): List<SearchCategorySuggestion> =
    query(ProductCategory::class, "parentCategory == $0", null)
        .find().mapNotNull { category ->
            searchCategorySuggestion(category)
        }

private const val LEVELS_TO_SHOW = 4
