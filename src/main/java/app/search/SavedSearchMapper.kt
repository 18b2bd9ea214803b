/*
 * Holds a search as a function that, when run inside a Realm write scope, turns it into a
 * SavedSearch with savedSearchFromSearch.
 */
package app.search

import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.savedSearchFromSearch
import realm.RealmWriteScope

class SavedSearchMapper(
    private val search: ValdadexSearch,
) : (RealmWriteScope) -> SavedSearch {
    override fun invoke(scope: RealmWriteScope): SavedSearch =
        scope.savedSearchFromSearch(search)
}
