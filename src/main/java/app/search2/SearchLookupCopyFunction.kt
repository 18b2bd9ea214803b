package app.search2

import io.realm.kotlin.MutableRealm as h_2
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Same as SearchLookupFunction: returns findLatest's result for the search, possibly null.
 */
internal class SearchLookupCopyFunction(
    private val search: ValdadexSearch,
) : Function1<h_2, ValdadexSearch?> {
    override fun invoke(writeScope: h_2): ValdadexSearch? {
        return writeScope.findLatest(search)
    }
}
