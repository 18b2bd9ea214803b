/*
 * Serves trending sellers and brands from the local Realm store and refreshes that store from the
 * server. Sellers are the SearchTrending records with a non-null user, and brands are those with
 * isBrand set. fetchTrending asks SearchManager for the data and, on success, writes the response
 * into Realm through SearchTrending.fromJson. A failed request does nothing, so the stored records
 * stay as they were.
 */
package com.valdadex.valdadex.screens.category.trending

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.util.CoroutineUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TrendingRepository @Inject constructor(
    private val searchManager: SearchManager,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), TrendingDataSource {

    /**
     * Each read of this property builds a new flow over the query.
     */
    override val trendingSellers: Flow<List<SearchTrending>>
        get() = CoroutineUtils.realmFlow {
            RealmManager.uiRealm().where(SearchTrending::class.java)
                .isNotNull("user")
                .findAll()
        }

    override val trendingBrands: Flow<List<SearchTrending>>
        get() = CoroutineUtils.realmFlow {
            RealmManager.uiRealm().where(SearchTrending::class.java)
                .equalTo("isBrand", true)
                .findAll()
        }

    override fun fetchTrending() {
        searchManager.fetchTrending(object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpStatusCode: Int, serverCode: String?, message: String?, dataObj: GsonObject?) {
                if (success) {
                    // Only a successful response is parsed; the Realm instance comes from
                    // RealmManager.uiRealm.
                    SearchTrending.fromJson(RealmManager.uiRealm(), dataObj)
                }
            }
        })
    }
}
