package com.valdadex.valdadex.models.search

import com.valdadex.valdadex.models.ProductCategory
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

public class SearchCategorySuggestion : RealmObject {
    public var productCategory: ProductCategory? = null

    /**
     * Rows are keyed by id, so a second copy with the same id replaces the first.
     */
    @PrimaryKey
    public var id: Int = 0

    public var name: String? = null

    public var count: Int = 0

    /** A header row shown above the suggested categories; it is not a category itself. */
    @Ignore
    public var isSuggestionsTitle: Boolean = false
        private set

    /** The last row of its group. */
    @Ignore
    public var isLast: Boolean = false
        private set

    /** The chosen category when it has no deeper level; shown in bold. */
    @Ignore
    public var isChosenAndLastLevel: Boolean = false

    public fun setIsSuggestionsTitle() {
        isSuggestionsTitle = true
    }

    public fun setIsLast() {
        isLast = true
    }

    public companion object {
        /** An unstored row for [productCategory]; a bare category has no count, so -1. */
        public fun fromProductCategory(productCategory: ProductCategory): SearchCategorySuggestion =
            SearchCategorySuggestion().apply {
                id = productCategory.categoryId
                this.productCategory = productCategory
                name = productCategory.name
                count = -1
            }
    }
}
