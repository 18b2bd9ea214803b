package app.search2

import io.realm.kotlin.MutableRealm as h_2
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Null when findLatest yields null; otherwise whatever asSearch builds.
 */
internal class SavedSearchAsSearchFunction(
    private val savedSearch: SavedSearch,
) : Function1<h_2, ValdadexSearch?> {
    override fun invoke(writeScope: h_2): ValdadexSearch? {
        return writeScope.findLatest(savedSearch)?.run { writeScope.asSearch() }
    }
}
