/*
 * Requests category recommendations from the remote search service and stores the result in the
 * Realm DAO. getCategoryRecommendations reads them back from that DAO as a Flow. The two methods
 * are linked only through realmDataStore, because fetchCategoryRecommendations returns before the
 * callback runs.
 */
package com.valdadex.valdadex.screens.results.repository

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.results.local.ResultsRealmDao
import com.valdadex.valdadex.screens.start.local.StartDataStore

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * The class responsible for accessing the various data providers.
 *
 */
class ResultsRepository @Inject constructor(
    private val localDataSource: StartDataStore,
    private val realmDataStore: ResultsRealmDao,
    private val remoteDataSource: SearchManager,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider), ResultsDataSource {

    // ---------- CATEGORY RECOMMENDATIONS ---------

    override fun fetchCategoryRecommendations(categoryId: Int) {
        // The request parameters are a string map whose only entry is the category id.
        val data = HashMap<String, String>()
        data["categoryId"] = categoryId.toString()

        remoteDataSource.fetchCategoryRecommendations(data, object : ValdadexCallback() {

            override fun onResult(
                success: Boolean,
                httpCode: Int,
                serverCode: String?,
                message: String?,
                json: GsonObject?
            ) {
                // Failed requests are ignored, which leaves any earlier stored recommendations in
                // place.
                if (!success) return

                // The store is written only when ServiceManager.getData yields a non-null payload.
                ServiceManager.getData(json)?.let {
                    realmDataStore.setCategoryRecommendations(categoryId, it)
                }
            }

        })
    }

    override suspend fun getCategoryRecommendations(categoryId: Int): Flow<List<ItemListing>> =
        realmDataStore.getCategoryRecommendations(categoryId)

}
