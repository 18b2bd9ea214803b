package app.search2

import io.realm.kotlin.MutableRealm
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Same as SearchLookupFunction: returns findLatest's result for the search, possibly null.
 */
internal class SearchLookupCopyFunction(
    private val search: ValdadexSearch,
) : Function1<MutableRealm, ValdadexSearch?> {
    override fun invoke(writeScope: MutableRealm): ValdadexSearch? {
        return writeScope.findLatest(search)
    }
}
