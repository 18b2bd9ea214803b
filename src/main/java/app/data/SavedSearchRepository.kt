/*
 * Declares saved-search creation, alert settings and streams. createSavedSearch takes a String
 * searchId and returns ResultState<Int>. Delete, pause and updateSavedSearchAlerts then address
 * the search by an Int id.
 */
package app.data

import api.ValueMap
import app.core.ResultState
import app.pribelia.SavedSearchInfo
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.SavedSearchPreviewImageData
import kotlinx.coroutines.flow.Flow
import savedsearches.SavedSearchDisplayData

interface SavedSearchRepository {
    /**
     * Takes separate email and push alert flags; updateSavedSearchAlerts later changes the same
     * pair.
     */
    suspend fun createSavedSearch(searchId: String, parameters: ValueMap, email: Boolean, push: Boolean): ResultState<Int>

    suspend fun deleteSavedSearch(id: Int)

    /**
     * page defaults to 25 when omitted; the result is nullable, so callers must handle no search
     * coming back.
     */
    suspend fun fetchSavedSearchItems(search: SavedSearch, persistCount: Boolean, page: Int = 25): ValdadexSearch?

    fun observeSavedSearches(): Flow<List<SavedSearchPreviewImageData>>

    fun observeSavedSearchAlerts(): Flow<List<SavedSearchDisplayData>>

    fun observeSavedSearchCount(): Flow<List<SavedSearchInfo>>

    fun observeSavedSearchItems(id: Int): Flow<SavedSearch?>

    /**
     * Can emit null instead of a list, so collectors must check before iterating.
     */
    fun observeSavedSearchUpdates(): Flow<List<SavedSearch>?>

    /**
     * Nullable result; callers must handle a missing search.
     */
    suspend fun loadSavedSearch(id: Int): ValdadexSearch?

    suspend fun pauseSavedSearch(id: Int): ResultState<String?>

    suspend fun refreshSavedSearches(): ResultState<List<SavedSearch>>

    suspend fun updateSavedSearchAlerts(id: Int, email: Boolean, push: Boolean): ResultState<String>
}
