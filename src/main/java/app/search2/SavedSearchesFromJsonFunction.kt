/*
 * Parses each object of a JSON array into a SavedSearch within the write, in array order. Elements
 * that savedSearchFromJson returns null for are left out, so an empty or unparseable array yields
 * an empty list.
 */
package app.search2

import io.realm.kotlin.MutableRealm
import api.GsonArrayWrapper
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.savedSearchFromJson
import kotlin.jvm.functions.Function1

internal class SavedSearchesFromJsonFunction(
    private val array: GsonArrayWrapper,
) : Function1<MutableRealm, List<SavedSearch>> {
    override fun invoke(writeScope: MutableRealm): List<SavedSearch> {
        return array
            .objects()
            .mapNotNull { jsonObj ->
                writeScope.savedSearchFromJson(jsonObj)
            }
    }
}
