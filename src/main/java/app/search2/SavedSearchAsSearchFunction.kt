/*
 * Converts a saved search into a ValdadexSearch inside a write. It first resolves the saved
 * search's latest version in that transaction, so asSearch works on the managed object.
 */
package app.search2

import io.realm.kotlin.MutableRealm
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Null when findLatest yields null; otherwise whatever asSearch builds.
 */
internal class SavedSearchAsSearchFunction(
    private val savedSearch: SavedSearch,
) : Function1<MutableRealm, ValdadexSearch?> {
    override fun invoke(writeScope: MutableRealm): ValdadexSearch? {
        return writeScope.findLatest(savedSearch)?.run { writeScope.asSearch() }
    }
}
