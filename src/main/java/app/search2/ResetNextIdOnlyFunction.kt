/*
 * Within a write, resolves the latest managed version of the captured search and calls resetNextId
 * on it. It returns that object, or null without any reset.
 */
package app.search2

import io.realm.kotlin.MutableRealm
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1

internal class ResetNextIdOnlyFunction(
    private val search: ValdadexSearch,
) : Function1<MutableRealm, ValdadexSearch?> {
    override fun invoke(writeScope: MutableRealm): ValdadexSearch? {
        return writeScope.findLatest(search)?.apply { resetNextId(writeScope) }
    }
}
