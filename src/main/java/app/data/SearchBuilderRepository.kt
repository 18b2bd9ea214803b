/*
 * Builds, stores and streams ValdadexSearch drafts and refinements. Drafts are addressed by String
 * searchId, but some lookups take Int keys instead.
 */
package app.data

import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.flow.Flow

interface SearchBuilderRepository {
    suspend fun buildSearch(searchId: String, searchCategory: Int, searchParam: SearchRefinement, build: Boolean)

    /** Stores and returns a new search for [query] in [category] (-1 for none). */
    suspend fun buildSearchDefault(query: String?, category: Int, isAutoTranslationEnable: Boolean): ValdadexSearch

    suspend fun buildSearchForCategory(searchId: String, location: GeoPoint, radius: Int)

    suspend fun clearSearchHistory()

    suspend fun deleteSearchDraft(searchId: String)

    /**
     * Keyed by an Int named hashCode rather than by a search id.
     */
    suspend fun loadSearchRefinement(hashCode: Int)

    /**
     * Can emit null, so collectors must check before reading the search.
     */
    fun observeRecentSearches(): Flow<ValdadexSearch?>

    fun observeSearchDrafts(searchId: String): Flow<ValdadexSearch>

    fun observeSearchRefinements(refinementId: Int): Flow<SearchParams>

    /**
     * Takes an Int searchId, so callers holding the String ids used by drafts cannot pass them
     * directly.
     */
    fun observeSearchResults(searchId: Int): Flow<List<ValdadexSearch>>

    fun observeSearchSuggestions(campaignId: String): Flow<ValdadexSearch?>

    suspend fun resetSearchBuilder()

    suspend fun saveSearchDraft(valdadexSearch: ValdadexSearch, saveForEmail: Boolean)
}
