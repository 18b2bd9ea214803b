package app.search2

import io.realm.kotlin.MutableRealm as h_2
import api.GsonArrayWrapper
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.savedSearchFromJson
import kotlin.jvm.functions.Function1

/**
 * Entries that savedSearchFromJson rejects as null are dropped, keeping the order of the rest.
 */
internal class SavedSearchesFromJsonFunction(
    private val array: GsonArrayWrapper,
) : Function1<h_2, List<SavedSearch>> {
    override fun invoke(writeScope: h_2): List<SavedSearch> {
        return array
            .objects()
            .mapNotNull { jsonObj ->
                writeScope.savedSearchFromJson(jsonObj)
            }
    }
}
