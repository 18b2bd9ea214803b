package app.search2

import io.realm.kotlin.MutableRealm as h_2
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Returns whatever findLatest yields for the captured search, including null.
 */
internal class SearchLookupFunction(
    private val search: ValdadexSearch,
) : Function1<h_2, ValdadexSearch?> {
    /**
     * Adds no logic on top of R.
     */
    override fun invoke(writeScope: h_2): ValdadexSearch? {
        return writeScope.findLatest(search)
    }
}
