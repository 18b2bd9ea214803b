/*
 * Builds SearchParams from a saved-search JSON object inside a Realm write.
 */
package app.search2

import io.realm.kotlin.MutableRealm
import api.GsonObjectWrapper
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.searchParamsFromSavedSearchJson
import kotlin.jvm.functions.Function1

internal class SearchParamsFromJsonFunction(
    private val json: GsonObjectWrapper,
) : Function1<MutableRealm, SearchParams?> {

    /**
     * Passes null as the first argument along with the captured JSON; invoke only delegates here,
     * so both entry points give the same result, which may be null.
     */
    fun loadSearchParams(writeScope: MutableRealm): SearchParams? {
        return writeScope.searchParamsFromSavedSearchJson(
            null, json,
        )
    }

    override fun invoke(writeScope: MutableRealm): SearchParams? {
        return loadSearchParams(writeScope)
    }
}
