package app.search2

import io.realm.kotlin.MutableRealm as h_2
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

internal class ResetNextIdOnlyFunction(
    private val search: ValdadexSearch,
) : Function1<h_2, ValdadexSearch?> {
    override fun invoke(writeScope: h_2): ValdadexSearch? {
        return writeScope.findLatest(search)?.apply { resetNextId(writeScope) }
    }
}
