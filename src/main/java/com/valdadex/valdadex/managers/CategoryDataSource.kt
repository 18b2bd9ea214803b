package com.valdadex.valdadex.managers

import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.flow.Flow

/** The category tree: fetched from the API into Realm, read back from Realm. */
interface CategoryDataSource {

    /** Fetches the category tree and replaces the stored top two levels. */
    suspend fun fetchCategories()

    /** The stored top-level categories, sorted by name, updated as the store changes. */
    fun getParentCategories(): Flow<List<ProductCategory>>

    /** Hit counts of the search's category suggestions per child of parentId. */
    fun getChildCategoryCount(search: ValdadexSearch, parentId: Int): Map<Int, Int>
}
