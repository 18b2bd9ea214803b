/*
 * Declares category history, suggestion and search calls over ProductCategory, with streams and
 * one-shot calls mixed per method.
 */
package app.data

import com.valdadex.valdadex.data.entities.valdadex.sell.categories.search.CategorySearchBody
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.flow.Flow

/**
 * Category history and search. Flow methods stream updates; the others suspend.
 */
interface CategoryHistoryApi {
    /**
     * level defaults to 2 when callers omit it.
     */
    fun getLastViewedCategories(level: Int = 2): Flow<List<ProductCategory>>

    suspend fun getPopularCategories()

    /**
     * Emits single ProductCategory values, not lists, unlike observeFavouriteCategories.
     */
    fun observeSearchSuggestions(categoryName: String): Flow<ProductCategory>

    fun observeRecentCategories(categoryId: Int): Flow<ProductCategory>

    fun observeFavouriteCategories(): Flow<List<ProductCategory>>

    /**
     * Looks up by name but returns a list of CategorySearchBody, so one name can yield several
     * entries.
     */
    suspend fun getCategoryByName(categoryName: String): List<CategorySearchBody>

    suspend fun clearHistory()

    suspend fun search(search: ValdadexSearch, parentCategoryId: Int): Map<Int, Int>
}
