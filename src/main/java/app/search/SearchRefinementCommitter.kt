/*
 * Inside a write scope, finds the latest copy of the search, commits its refinement and returns
 * it, or returns null if no copy exists.
 */
package app.search

import com.valdadex.valdadex.models.search.ValdadexSearch
import realm.RealmWriteScope

class SearchRefinementCommitter(
    private val search: ValdadexSearch,
) : (RealmWriteScope) -> ValdadexSearch? {
    override fun invoke(scope: RealmWriteScope): ValdadexSearch? =
        scope.findLatest(search)?.apply { commitRefinement(scope) }
}
