package com.valdadex.valdadex.models

import io.realm.kotlin.MutableRealm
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

    val isTopLevel: Boolean
        get() = parentCategory == null

    fun hasParent(): Boolean = parentCategory != null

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

    /** Like buildCategoryPath, for display: the four lowest levels at most. */
    fun buildStructureString(): String = pathFromTop().takeLast(4).mapNotNull { it.name }.joinToString(" > ")

    companion object {
        fun previewInstance(): ProductCategory = ProductCategory().apply {
            categoryId = 1
            name = "Category"
        }
    }
}
