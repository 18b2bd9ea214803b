package app.search2

import io.realm.kotlin.MutableRealm
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

/**
 * Returns the search from findLatest, not resetNextId's result, because of apply.
 */
internal class ResetNextIdFunction(
    private val search: ValdadexSearch,
) : Function1<MutableRealm, ValdadexSearch?> {
    override fun invoke(writeScope: MutableRealm): ValdadexSearch? {
        // resetNextId is skipped when findLatest yields null.
        return writeScope.findLatest(search)?.apply { resetNextId(writeScope) }
    }
}
