package com.valdadex.valdadex.models.search

import com.valdadex.valdadex.models.ProductCategory
import io.realm.kotlin.types.RealmObject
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
}
