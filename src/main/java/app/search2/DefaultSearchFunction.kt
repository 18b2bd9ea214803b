/*
 * Creates and stores a fresh ValdadexSearch within the caller's write and sets its defaults. It
 * builds new search params holding the default product categories and the location-toggle lock,
 * then sets the sort order and the location with its distance.
 */
package app.search2

import io.realm.kotlin.MutableRealm as h_2
import io.realm.kotlin.UpdatePolicy as m_2
import com.google.android.gms.maps.model.LatLng
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlin.jvm.functions.Function1
import push.ItemListingFetcher

internal class DefaultSearchFunction(
    private val locationToggleLocked: Boolean,
    private val sortType: SortType,
    private val location: LatLng,
    private val distance: Int,
) : Function1<h_2, ValdadexSearch> {
    override fun invoke(writeScope: h_2): ValdadexSearch {

        val search = writeScope.copyToRealm(ValdadexSearch(), m_2.ALL)

        search.createSearchParams(writeScope)

        val searchParams = search.searchParams
        // The category and toggle defaults apply only when createSearchParams left a non-null
        // searchParams; sort order and location are set either way.
        if (searchParams != null) {

            searchParams.setProductCategories(writeScope, ItemListingFetcher.defaultProductCategories())

            searchParams.setIsLocationToggleLocked(
                writeScope,
                locationToggleLocked,
            )
        }

        search.setSortOrder(writeScope, sortType)

        search.setLocation(writeScope, location, distance)

        return search
    }
}
