/*
 * Removes one refinement value from a search inside a Realm write scope and returns the latest
 * copy, or returns null when nothing can be changed.
 */
package app.search

import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.refinementValue
import realm.RealmWriteScope

class SearchRefinementRemover(
    private val search: ValdadexSearch,
    private val refinementName: String,
    private val value: String,
) : (RealmWriteScope) -> ValdadexSearch? {
    override fun invoke(scope: RealmWriteScope): ValdadexSearch? {
        val transientSearch = scope.findLatest(search)
        // When the search has no latest copy in this scope, returns null and writes nothing.
        if (transientSearch == null) {
            return null
        }
        val searchParams = transientSearch.transientSearchParams
        // A search with no transient parameters is also returned as null and left untouched.
        if (searchParams == null) {
            return null
        }
        val refinement = transientSearch.getAvailableRefinement(refinementName)

        // The string value is turned into a refinement value for the refinement looked up by name,
        // and then removed.
        searchParams.removeRefinement(scope, refinement, scope.refinementValue(refinement, value))
        return transientSearch
    }
}
