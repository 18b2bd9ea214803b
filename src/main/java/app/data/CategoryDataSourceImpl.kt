/*
 * Keeps a local Realm tree of product categories in step with the remote category API and exposes
 * Realm queries as flows for favourite, recent, last-viewed and suggested categories.
 * getPopularCategories fetches the whole tree, writes each parent with its children in one Realm
 * write, then deletes tracked top- and second-level categories that the response no longer
 * contains. A shared flag keeps a second refresh from starting while one is running and is cleared
 * on the empty, failed and written paths. getCategoryByName searches remotely and stores each
 * result's ancestor chain and leaves through saveCategories, attachCategoryBodies and
 * chainSiblingCategories.
 */
package app.data

import app.core.QueryFlows
import app.core.ResultState
import app.network.ValdadexApi
import app.prefs.ProductCategoryQueries
import app.prefs.copyToRealmOrNull
import app.realm.util.RealmWriteHelpers
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.search.CategorySearchBody
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.productCategoryFromCategoryBody
import com.valdadex.valdadex.models.productCategoryFromJson
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * [CategoryHistoryApi] implementation backed by the local Realm store and the remote category API.
 */
class CategoryDataSourceImpl(
    private val realm: Realm,
    private val local: ProductCategoryQueries,
    private val remote: ValdadexApi,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), CategoryHistoryApi {

    /**
     * Favourites are root categories (no parent) that have both a name and a tracking name,
     * ordered alphabetically; the null bindings are passed as varargs so each query compares
     * against a literal null.
     */
    override fun observeFavouriteCategories(): Flow<List<ProductCategory>> = QueryFlows.observeFlow(
        realm.query(ProductCategory::class, "TRUEPREDICATE")
            .query("parentCategory == $0", *arrayOf<Any?>(null))
            .query("name != $0", *arrayOf<Any?>(null))
            .query("trackingName != $0", *arrayOf<Any?>(null))
            .sort("name", Sort.ASCENDING)
    )

    override suspend fun clearHistory() {
        RealmWriteHelpers.writeSuspend(realm) {
            // Every listing with a last-viewed value is reset inside one write transaction, so the
            // last-viewed feed sees all of them cleared at once after commit.
            QueryFlows.forEachItem(query(ItemListing::class, "_lastViewed != $0", null)) { it.resetLastViewed(this) }
        }
    }

    override suspend fun getPopularCategories() {
        // Skips the refresh while another one is already running.
        if (SharedFlagHolder.flag.getAndSet(true)) return

        val resultState = callWithRetry { remote.getCategories() }
        if (resultState is ResultState.SuccessState) {
            val response = ResponseMappers.toDomain(resultState)
            // The flag must be cleared before this early return, otherwise every later refresh
            // would be skipped.
            if (response.size == 0) {
                SharedFlagHolder.flag.set(false)
                return
            }

            try {
                RealmWriteHelpers.writeSuspend(realm) {
                    val categoryIds = mutableListOf<Int>()
                    // Child ids are recorded even when the parent fails to parse; for example, a
                    // response [{A, children [B, C]}] attaches B and C to A and collects ids [B,
                    // C, A].
                    for (i in 0 until response.size) {
                        val categoryObject = response.getObjectOrEmpty(i)
                        val parentCategory = productCategoryFromJson(categoryObject)
                        val children = categoryObject.getArray("children")
                        for (j in 0 until children.size) {
                            val child = productCategoryFromJson(children.getObjectOrEmpty(j))
                            child?.let {
                                parentCategory?.addChildCategory(this, it)
                                categoryIds.add(it.categoryId)
                            }
                        }
                        parentCategory?.let { categoryIds.add(it.categoryId) }
                    }

                    // Deletion runs in the same transaction as the inserts, so observers never see
                    // the tree with new categories but stale ones still present.
                    deleteStaleCategories(categoryIds)
                }
            } finally {
                // The finally block clears the flag even if the write throws, so a failed write
                // does not block later refreshes.
                SharedFlagHolder.flag.set(false)
            }
        } else {
            SharedFlagHolder.flag.set(false)
        }
    }

    override fun observeRecentCategories(categoryId: Int): Flow<ProductCategory> {
        // Nothing is emitted until the category with this id exists locally.
        return local.categoryById(categoryId).filterNotNull()
    }

    override fun getLastViewedCategories(level: Int): Flow<List<ProductCategory>> {
        // Each emission of the last-viewed feed is remapped to the ancestors at the requested
        // level.
        return queryLastViewedItems().map { it.getParentCategoryByLevel(level) }
    }

    override suspend fun getCategoryByName(categoryName: String): List<CategorySearchBody> {
        val result = callWithAuth { remote.searchCategories(categoryName) }
        if (result is ResultState.SuccessState) {
            // A null response or null data yields an empty list, which is then saved as a no-op
            // and returned.
            val categories = (result.successData as ValdadexBaseResponse<List<CategorySearchBody>>?)?.data ?: emptyList()
            saveCategories(categories)
            return categories
        }
        return emptyList()
    }

    override fun observeSearchSuggestions(categoryName: String): Flow<ProductCategory> {
        return local.categoryByName(categoryName).mapNotNull { it.firstOrNull() }
    }

    override suspend fun search(search: ValdadexSearch, parentCategoryId: Int): Map<Int, Int> {
        // The filter ignores the category itself: it keeps every child of parentCategoryId while
        // the search and all its suggestions are valid Realm objects, and keeps none otherwise.
        val categories = realm.query(ProductCategory::class, "TRUEPREDICATE")
            .query("parentCategory.categoryId == $0", parentCategoryId)
            .find()
            .filter { category ->
                search.isValid() && search.categorySuggestions.all { it.isValid() }
            }

        return categories.associate {
            var count: Int

            // Among suggestions for this category, the one with the alphabetically first name
            // supplies the count; for example, suggestions ("b", 3) and ("a", 7) give 7, and no
            // match gives 0.
            search.categorySuggestions.filter { item -> item.productCategory?.categoryId == it.categoryId }
                .sortedBy { suggestion -> suggestion.name }
                .let { listOfSuggestions ->
                    count = listOfSuggestions.firstOrNull()?.count ?: 0
                }

            it.categoryId to count
        }
    }

    /**
     * The live last-viewed item feed: the most-recent 10 viewed listings, one per category.
     */
    private fun queryLastViewedItems(): Flow<List<ItemListing>> = QueryFlows.observeFlow(
        realm.query(ItemListing::class, "TRUEPREDICATE")
            .query("_lastViewed != $0", null)
            .sort("_lastViewed", Sort.DESCENDING)
            .distinct("category")
            .limit(10)
    )

    /** Walks each item's category chain up to [level] and lists the resulting ancestors. */
    private fun List<ItemListing>.getParentCategoryByLevel(level: Int): List<ProductCategory> {
        // Listings whose category is null are dropped by mapNotNull.
        return mapNotNull { log ->
            var category = log.category
            // A missing level counts as 1; for example, a level-3 category with level = 1 climbs
            // twice, to its grandparent.
            while ((category?.level ?: 1) > level) {
                category = category?.parentCategory
            }
            category
        }.toList()
    }

    private suspend fun saveCategories(categories: List<CategorySearchBody>) {
        RealmWriteHelpers.writeSuspend(realm) {
            for (category in categories) {
                val currentCategoryList =
                    category.parentCategories.sortedByDescending { it.level }
                val savedList = currentCategoryList.map { productCategoryFromCategoryBody(it) }

                attachCategoryBodies(category.leafCategories, savedList.firstOrNull())
                // For savedList [L3, L2, L1], L3 is given a null child, then L3 becomes a child of
                // L2 and L2 a child of L1, rebuilding the chain up to the root.
                chainSiblingCategories(savedList)
            }
        }
    }

    private fun MutableRealm.attachCategoryBodies(
        leafCategories: List<CategoryBody>,
        parent: ProductCategory?
    ) {
        leafCategories.map { productCategoryFromCategoryBody(it) }.forEach {
            // The parent is resolved through copyToRealmOrNull separately for each leaf before the
            // leaf is attached.
            val realmParent = copyToRealmOrNull(parent)
            realmParent?.addChildCategory(this@attachCategoryBodies, it)
        }
    }

    /** Adds each category of [savedList] as a child of the category that follows it. */
    private fun MutableRealm.chainSiblingCategories(savedList: List<ProductCategory?>) {
        var siblingCategory: ProductCategory? = null
        savedList.forEach {
            val realmCurrent = copyToRealmOrNull(it)
            realmCurrent?.addChildCategory(this, copyToRealmOrNull(siblingCategory))
            siblingCategory = copyToRealmOrNull(it)
        }
    }

    /** Deletes tracked first- and second-level categories whose ids are not in [categoryIds]. */
    private fun MutableRealm.deleteStaleCategories(categoryIds: List<Int>) {
        // Matches tracked categories that are roots or direct children of a root; an id that
        // appears in the fresh response keeps its category.
        val categoryIdsToDelete = query(
            ProductCategory::class,
            "TRUEPREDICATE"
        ).query(
            "parentCategory == $0 OR parentCategory.parentCategory == $1",
            *arrayOf<Any?>(null, null)
        ).query(
            "trackingName != $0",
            *arrayOf<Any?>(null)
        ).find()
            .filter { !categoryIds.contains(it.categoryId) }
            .map { it.categoryId }

        // Returning early avoids running a delete with an empty IN list when nothing is stale.
        if (categoryIdsToDelete.isEmpty()) return

        delete(
            query(
                ProductCategory::class,
                "categoryId IN $0",
                *arrayOf<Any?>(categoryIdsToDelete)
            )
        )
    }
}
