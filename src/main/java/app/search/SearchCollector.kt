/*
 * Forwards each collected search to the fragment and suspends until applySearchResults returns.
 */
package app.search

import com.valdadex.valdadex.models.search.ValdadexSearch

class SearchCollector(
    private val fragment: SearchResultsFragment2,
) {
    suspend fun collectSearch(search: ValdadexSearch) {
        fragment.applySearchResults(search)
    }
}
