/*
 * Keeps two generations of stored search results. loadProfileFlow reruns the newest saved search
 * with fixed parameters, shifts listings flagged as last search to second last, and flags the new
 * results as last. The observe methods stream those flagged listings from the Realm database,
 * newest start date first, and refreshProfileFlow pairs the newest saved search's params hash with
 * the current last-search listings.
 */
package app.data

import app.analytics.SearchSource
import app.analytics.TrackingScreen
import api.ValueMap
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SortTypes
import app.core.asListFlow
import app.core.forEachItem
import io.realm.kotlin.Realm
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import app.language.AppLanguageManager
import search.CauseFilter
import app.search2.SearchRepository
import app.realm.util.safeWrite

class PreviousSearchRepositoryImpl(
    private val previousSearchRepository: PreviousSearchRepository2,
    private val searchRepository: SearchDataSource,
    private val searchManager: SearchRepository,
    private val realm: Realm
) : ProfileFlowRepository {

    companion object

    override suspend fun loadProfileFlow() {
        // Uses only the first value that flow emits, and stops quietly if it emits none.
        val lastSearchId = previousSearchRepository.clearPreviousSearches().firstOrNull() ?: return
        // Waits for the first emitted list whose first entry is non-null and passes
        // CauseFilter.isValid, and returns if the flow ends without one.
        val valdadexSearch = searchRepository.observeSearchResults(lastSearchId)
            .map { results -> results.firstOrNull() }
            .filter { it != null && CauseFilter.isValid(it) }
            .firstOrNull() ?: return

        val params = valdadexSearch.asParams()?.withDefaultParams() ?: return

        // Execute search with updated params
        val response = searchManager.executeSearch(
            params,
            valdadexSearch,
            AppLanguageManager.currentLanguageTag(),
            false,
            TrackingScreen.UNKNOWN,
            SearchSource.UNKNOWN
        ) ?: return

        val result = response.resultList ?: return

        // Order matters: clearing second-last flags before demoting last ones keeps exactly one
        // older generation, whereas the reverse order would wipe the listings it had just demoted.
        realm.safeWrite {
            query(ItemListing::class, "isSecondLastSearch == $0", true).forEachItem {
                it.setSecondLastSearch(this, false) // clear the previous second-last search
            }

            query(ItemListing::class, "isLastSearch == $0", true).forEachItem {
                it.setLastSearch(this, false) // set last as second last
                it.setSecondLastSearch(this, true)
            }

            result.forEach {
                it.setLastSearch(this, true) // mark all new results as last search
            }
        }
    }

    override suspend fun refreshProfileFlow(): Flow<*> {
        val latestSearchFlow = previousSearchRepository.get()
            .mapNotNull { list -> list.firstOrNull() }

        // transformLatest cancels the reviews collection whenever a newer saved search arrives, so
        // each pair carries the current hash.
        return latestSearchFlow.transformLatest { search ->
            emitAll(observeProfileReviews().map { Pair(search.searchParamsHashCode, it) })
        }.filter { (_, reviews) -> reviews.isNotEmpty() } // skip empty result lists
    }

    override fun observeProfileStats(): Flow<*> {
        return previousSearchRepository.get()
    }

    override fun observeProfileBadges(): Flow<*> {
        return realm.query(ItemListing::class, "isSecondLastSearch == $0", true)
            .sort("_startDate", Sort.DESCENDING)
            .asListFlow()
    }

    override fun observeProfileReviews(): Flow<List<ItemListing>> {
        return realm.query(ItemListing::class, "isLastSearch == $0", true)
            .sort("_startDate", Sort.DESCENDING)
            .asListFlow()
    }

    /**
     * Changes the receiver in place and returns it: any sort value is overwritten with ADDED_ON,
     * and any paging entry is removed.
     */
    private fun ValueMap.withDefaultParams(): ValueMap {
        put("sort", SortTypes.ADDED_ON.type)
        put("searchInDescription", true)
        remove("paging")
        return this
    }
}
