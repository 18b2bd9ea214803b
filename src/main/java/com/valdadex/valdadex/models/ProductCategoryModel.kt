package com.valdadex.valdadex.models

import android.os.Bundle
import api.GsonObjectWrapper
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A category of the category tree (see ProductCategory.kt). Top-level categories have no parent
 * and are level 1; children are found through their parentCategory.
 */
open class ProductCategory : RealmObject {
    @PrimaryKey
    var categoryId: Int = 0
    var name: String? = null
    var trackingName: String? = null
    var imageUrl: String? = null
    var isLeaf: Boolean = false
    var suggestedType: String? = null
    var parentCategory: ProductCategory? = null

    /** 1 for a top-level category, one more for each parent above it. */
    val level: Int
        get() = (parentCategory?.level ?: 0) + 1

    /** Stored, as the category queries filter on it: set for the tree's roots when they are read. */
    var isTopLevel: Boolean = false

    fun hasParent(): Boolean = parentCategory != null

    /** Names this category with the string resource [resId] (for categories made in the app). */
    fun setNameResource(resId: Int): ProductCategory = apply { name = push.Strings.getString(resId) }

    fun childCategories(realm: TypedRealm): List<ProductCategory> =
        realm.query<ProductCategory>("parentCategory.categoryId == $0", categoryId).find()

    fun hasChildren(realm: TypedRealm): Boolean = childCategories(realm).isNotEmpty()

    /** Makes [child] a child of this category; returns this category. */
    fun addChildCategory(realm: MutableRealm, child: ProductCategory?): ProductCategory {
        child?.let { realm.findLatest(it) ?: it }?.parentCategory = this
        return this
    }

    /**
     * The top-level category above this one. A top-level category is its own base when
     * [includeSelf] is set; otherwise it has none and null is returned.
     */
    /** Realm-java style: the caller's transaction is open. */
    fun addChildCategory(child: ProductCategory?): ProductCategory {
        child?.parentCategory = this
        return this
    }

    /** The id, as the older callers name it. */
    val id: Int
        get() = categoryId

    fun asBundle(bundle: Bundle = Bundle()): Bundle {
        bundle.putInt(CATEGORY_ID, categoryId)
        return bundle
    }

    fun getBaseCategory(includeSelf: Boolean): ProductCategory? {
        var category: ProductCategory = parentCategory ?: return if (includeSelf) this else null
        while (true) {
            category = category.parentCategory ?: return category
        }
    }

    /** The categories from the top level down to this one. */
    private fun pathFromTop(): List<ProductCategory> =
        generateSequence(this) { it.parentCategory }.toList().asReversed()

    /** The names from the top level down to this one, separated by " > ". */
    fun buildCategoryPath(): String = pathFromTop().mapNotNull { it.name }.joinToString(" > ")

    /**
     * Puts the tracking names into [data] as the analytics report them: "Category Level 1" is this
     * category, "Category Level 2" its parent and so on, four levels at most.
     */
    fun applyToAnalyticsData(data: MutableMap<String, String>) {
        generateSequence(this) { it.parentCategory }.take(4).forEachIndexed { i, category ->
            data["Category Level ${i + 1}"] = category.trackingName.orEmpty()
        }
    }

    /** Like buildCategoryPath, for display: the four lowest levels at most. */
    fun buildStructureString(): String = pathFromTop().takeLast(4).mapNotNull { it.name }.joinToString(" > ")

    companion object {
        private const val CATEGORY_ID = "cat_id"

        /** The stored category with this id, or null. */
        @JvmStatic
        fun fromId(categoryId: Int): ProductCategory? =
            modelRealm.query<ProductCategory>("categoryId == $0", categoryId).first().find()

        /** As fromId(Int); with [create] a category holding only the id is stored when there is none. */
        @JvmStatic
        fun fromId(realm: io.realm.Realm?, categoryId: Int, create: Boolean): ProductCategory? =
            if (create && categoryId > 0) {
                modelWrite {
                    query<ProductCategory>("categoryId == $0", categoryId).first().find()
                        ?: copyToRealm(ProductCategory().apply { this.categoryId = categoryId }, UpdatePolicy.ALL)
                }
            } else {
                fromId(categoryId)
            }

        /** Parses a category of the API (with its parents) into the store; a top-level one keeps no parent. */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: GsonObject?, topLevel: Boolean, commit: Boolean): ProductCategory? =
            modelWrite {
                productCategoryFromJson(GsonObjectWrapper(json?.baseObject))?.also { if (topLevel) { it.parentCategory = null; it.isTopLevel = true } }
            }

        @JvmStatic
        fun getSearchCategorySuggestionsFromTopLevel(): List<SearchCategorySuggestion> =
            modelWrite { searchCategorySuggestionsFromTopLevel() }

        /** The stored category whose id the bundle holds under "cat_id", or null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): ProductCategory? =
            bundle?.getInt(CATEGORY_ID)?.takeIf { it != 0 }?.let { fromId(it) }

        fun previewInstance(): ProductCategory = ProductCategory().apply {
            categoryId = 1
            name = "Category"
        }
    }
}
