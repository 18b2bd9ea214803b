package app.search2

import io.realm.kotlin.MutableRealm
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Returns whatever findLatest yields for the captured search, including null.
 */
internal class SearchLookupFunction(
    private val search: ValdadexSearch,
) : Function1<MutableRealm, ValdadexSearch?> {
    /**
     * Adds no logic on top of R.
     */
    override fun invoke(writeScope: MutableRealm): ValdadexSearch? {
        return writeScope.findLatest(search)
    }
}
