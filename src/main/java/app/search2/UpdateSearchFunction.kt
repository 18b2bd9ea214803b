/*
 * Copies a search into the realm, or starts a blank one when that copy yields null. It then resets
 * the next id, reapplies the captured search info and, when params were given, merges them in
 * before returning the search.
 */
package app.search2

import io.realm.kotlin.MutableRealm
import app.prefs.copyToRealmOrNull
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import kotlin.jvm.functions.Function1

internal class UpdateSearchFunction(
    private val search: ValdadexSearch,
    private val text: String,
    private val user: User,
    private val category: ProductCategory,
    private val campaign: Campaign,
    private val flag: Boolean,
    private val searchParams: SearchParams?,
) : Function1<MutableRealm, ValdadexSearch> {
    override fun invoke(writeScope: MutableRealm): ValdadexSearch {

        // When copyToRealmOrNull returns null, the fallback ValdadexSearch() is a new unmanaged
        // object and is not copied into the realm here.
        val copy = writeScope.copyToRealmOrNull(search) ?: ValdadexSearch()

        copy.resetNextId(writeScope)

        copy.applySearchInfo(
            writeScope,
            text,
            user,
            category,
            campaign,
            flag,
        )

        // With null params the search's existing params are left untouched; the category is passed
        // along with the new params.
        if (searchParams != null) {
            copy.updateSearchParams(
                writeScope,
                searchParams,
                category,
            )
        }

        return copy
    }
}
