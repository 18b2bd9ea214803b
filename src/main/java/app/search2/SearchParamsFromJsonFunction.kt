package app.search2

import io.realm.kotlin.MutableRealm as h_2
import api.GsonObjectWrapper
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.searchParamsFromSavedSearchJson
import kotlin.jvm.functions.Function1

internal class SearchParamsFromJsonFunction(
    private val json: GsonObjectWrapper,
) : Function1<h_2, SearchParams?> {

    /**
     * Passes null as the second argument, so no existing params are given.
     */
    fun loadSearchParams(writeScope: h_2): SearchParams? {
        return writeScope.searchParamsFromSavedSearchJson(
            null, json,
        )
    }

    /**
     * Delegates so both entry points give the same result.
     */
    override fun invoke(writeScope: h_2): SearchParams? {
        return loadSearchParams(writeScope)
    }
}
