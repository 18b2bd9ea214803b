/*
 * Declares previous-search access: get exposes a flow of the stored list without suspending, while
 * the load and save calls suspend. Clearing returns a list of Ints.
 */
package app.data

import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.previoussearch.previousSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.flow.Flow

interface PreviousSearchRepository {
    fun get(): Flow<List<PreviousSearch>>

    suspend fun loadPreviousSearches()

    suspend fun savePreviousSearch(previousSearch: PreviousSearch)

    suspend fun clearPreviousSearches(): List<Int>

    /**
     * Takes a full ValdadexSearch, unlike savePreviousSearch.
     */
    suspend fun recordSearch(valdadexSearch: ValdadexSearch)
}
