package repository

import android.os.Bundle
import api.ValueMap
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import com.evdelix.apimanager.APIParams
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.Campaign as LegacyCampaign
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The search results screen's searches, run through SearchManager and awaited. */
class SearchRepository @Inject constructor() {

    /** One answer of the search endpoint. */
    class Response(
        val isSuccessful: Boolean,
        val search: ValdadexSearch?,
        val listings: List<ItemListing>,
        val resultCount: Int,
    ) {
        /** The search of a related-search request. */
        val relatedSearch: ValdadexSearch? get() = search
    }

    /** Fetches the first page of [search] again; null without a search. */
    suspend fun fetchResults(search: ValdadexSearch?, languageTag: String): Response? {
        search ?: return null
        return await { SearchManager.getInstance().refetchSearch(search, it) }
    }

    /** Runs [relatedSearch] with [params]; null without params. */
    suspend fun searchRelated(
        params: ValueMap?,
        relatedSearch: ValdadexSearch?,
        languageTag: String,
        track: Boolean,
        screen: TrackingScreen,
        source: SearchSource,
    ): Response? {
        params ?: return null
        return await { SearchManager.getInstance().searchWithParams(apiParams(params), relatedSearch, it) }
    }

    /** Searches for [query] on [search] (a new search when null); gives the search and the answer. */
    suspend fun searchWithParams(
        search: ValdadexSearch?,
        query: String,
        scope: ProductCategory?,
        seller: User?,
        campaign: Campaign?,
        useSortingPreference: Boolean,
        limit: Int,
        params: SearchParams?,
        languageTag: String,
        screen: TrackingScreen,
        source: SearchSource,
    ): Pair<ValdadexSearch?, Response?> {
        // SearchManager takes the campaign of its own model: the stored one with the same id.
        val storedCampaign = campaign?.let { LegacyCampaign.fromBundle(Bundle().apply { putString("campaign_id", it.campaignId) }) }
        var started: ValdadexSearch? = null
        val response = await {
            started = SearchManager.getInstance()
                .fetchAllListingsForQuery(search, query, scope, seller, storedCampaign, useSortingPreference, limit, params, it)
        }
        return (response.search ?: started) to response
    }

    private suspend fun await(call: (SearchManager.SearchCallback) -> Unit): Response =
        suspendCancellableCoroutine { continuation ->
            call { success, _, _, search, listings, totalResults ->
                if (continuation.isActive) {
                    continuation.resume(Response(success, search, listings.orEmpty(), totalResults))
                }
            }
        }

    private fun apiParams(values: Map<*, *>): APIParams = APIParams().also { params ->
        for ((key, value) in values) params[key] = if (value is Map<*, *>) apiParams(value) else value
    }
}
