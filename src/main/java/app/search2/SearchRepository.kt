/*
 * Runs product searches against the HTTP backend, keeps each search's state in Realm and reports
 * searches to analytics. Most public entry points first create or update a ValdadexSearch inside a
 * Realm write, turn it into request parameters with asParams, and then call runSearch. runSearch
 * picks the endpoint, posts the request, stores listings through SearchListingsRepository, marks
 * the search complete and can track the search. When a request fails or the search is null, the
 * caller gets a SearchResult with success false and empty lists; when a search is present, its
 * stored totalResults is first set to zero. The class also keeps a bounded list of search ids run
 * in this session, saved to and restored from SharedPreferences, and offers direct calls for
 * seller items, trending searches, recommendations, autocomplete, member search, saved searches
 * and search URL parsing.
 */
package app.search2

import io.realm.kotlin.Realm
import app.core.BoundedHistoryList
import app.core.ResultState
import app.data.SearchAutoApplyService
import app.data.HttpClient
import app.text.TextResources
import push.AccountManager
import push.DeveloperSettings
import push.UserSessionStore
import app.autocomplete.SearchSuggestion
import app.push.PromptController
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.PrimaryKeyQueries
import app.realm.util.RealmWriteHelpers
import resources.R
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import api.GsonObjectWrapper
import api.ValueMap

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.edit

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.unmanaged.AutoComplete
import com.valdadex.valdadex.models.unmanaged.ValdadexUrl
import com.valdadex.valdadex.models.user.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import io.realm.kotlin.ext.isValid

/**
 * Its only own state is sessionSearchIds; every Realm write goes through RealmWriteHelpers on the
 * injected realm, and every network call goes through legacyRepository.
 */
class SearchRepository constructor(
    private val legacyRepository: HttpClient,
    private val valdadexAnalytics: UserSessionStore,
    private val storageHelperPrefs: SharedPreferences,
    private val norviRioRepository: SearchAutoApplyService,
    private val resourceProvider: TextResources,
    private val accountManager: AccountManager,
    private val realm: Realm
) {

    /**
     * Capacity 50; a search's id is added only after its request succeeds, before the listings are
     * parsed, in both fetchSearchResult and fetchSearchFromServer.
     */
    private val sessionSearchIds = BoundedHistoryList<String>(50)

    /**
     * Returns null without sending a request when parameters is null. Unlike runSearch, it calls
     * fetchSearchResult, which posts without switching dispatcher, and it always asks trackSearch
     * to record the search with withImage true and an unknown screen and source.
     */
    suspend fun searchAndTrack(parameters: ValueMap?, search: ValdadexSearch?, languageCode: String): SearchResult? {
        parameters ?: return null
        val params = search?.searchParams
        // A campaignId of 0 counts as absent. For example, 0 posts to "search-v6", while 12 posts
        // to "campaigns/12/search".
        val campaignId = params?.campaignId?.takeIf { it != 0 }
        val path = if (campaignId != null) "campaigns/$campaignId/search" else "search-v6"
        val result = fetchSearchResult(path, parameters, search, languageCode)

        // Tracking runs after the request whatever its outcome; trackSearch itself does nothing
        // when params is null.
        trackSearch(params, true, TrackingScreen.UNKNOWN, SearchSource.UNKNOWN)

        return result
    }

    /**
     * Tracks a performed search together with the applied personal chips, categories and refinements.
     */
    private suspend fun trackSearch(
        params: SearchParams?,
        withImage: Boolean,
        sourceScreen: TrackingScreen,
        searchType: SearchSource
    ) {
        // The auto-apply state is read before the params null check, so the flow is collected even
        // when nothing ends up tracked; only its first emitted value is used.
        val search = norviRioRepository.refreshSearchState().firstOrNull()
        params ?: return
        // If the flow emits nothing, both chip flags default to false.
        val isSizeChipApplied = search?.isSizeChipApplied(params) ?: false
        val isBrandChipApplied = search?.isBrandChipApplied(params) ?: false

        // Empty strings and zero ids become null, so those properties are sent as null values
        // rather than "" or "0".
        val searchTerm = params.query?.takeIf { it.isNotEmpty() }
        val userId = params.sellerId.takeIf { it != 0 }
        val causeId = params.causeId?.takeIf { it != 0L }?.toString()
        val campaignId = params.campaignId.takeIf { it != 0 }?.toString()
        val status = params.status?.takeIf { it.isNotEmpty() }

        // Booleans are sent as "true" or "false" strings. The category pairs and then the
        // refinement pairs are appended after these fixed properties.
        val properties = arrayOf(
            "search_term" to searchTerm,
            "user_id" to userId?.toString(),
            "cause_id" to causeId,
            "campaign_id" to campaignId,
            "search_item_status" to status,
            "search_in_description" to params.isSearchInDescription.toString(),
            "search_location" to params.isSearchWithLocation.toString(),
            "search_with_image" to withImage.toString(),
            "search_personal_size_chip" to isSizeChipApplied.toString(),
            "search_personal_brand_chip" to isBrandChipApplied.toString(),
            "source_screen" to sourceScreen.screenName,
            "search_type" to searchType.value
        ).plus(categoryPairs(params))
            .plus(refinementPairs(params))

        valdadexAnalytics.trackEvent("search", *properties)
    }

    /**
     * Flattens the selected category into one key per level, starting at the root. For example, a
     * level 3 category C under B under A gives search_category=A, search_category2=B and
     * search_category3=C. No selection, or a level outside 1 to 4, adds nothing; a missing
     * ancestor gives a null value for its key.
     */
    private fun categoryPairs(params: SearchParams): Array<Pair<String, String?>> {
        val category = params.selectedProductCategory ?: return emptyArray()
        val key = "search_category"
        return when (category.level) {
            1 -> arrayOf(key to category.name)
            2 -> arrayOf(
                key to category.parentCategory?.name,
                "${key}2" to category.name
            )
            3 -> arrayOf(
                key to category.parentCategory?.parentCategory?.name,
                "${key}2" to category.parentCategory?.name,
                "${key}3" to category.name
            )
            4 -> arrayOf(
                key to category.parentCategory?.parentCategory?.parentCategory?.name,
                "${key}2" to category.parentCategory?.parentCategory?.name,
                "${key}3" to category.parentCategory?.name,
                "${key}4" to category.name
            )
            else -> emptyArray()
        }
    }

    /**
     * Only refinements that are still valid Realm objects are reported, one pair per refinement.
     * For example, attribute "size" becomes the key "search_refinement_size" with the refinement's
     * valueString.
     */
    private fun refinementPairs(params: SearchParams) = params.appliedRefinements.filter { it.isValid() }
        .map { "search_refinement_${it.attribute}" to it.valueString }
        .toTypedArray()

    /**
     * Returns null for a null search, or when the Realm write that calls resetNextId returns null.
     * Otherwise it reruns the search from the object the write returned. Tracking stays on because
     * track keeps its default.
     */
    suspend fun refreshSearch(
        search: ValdadexSearch?,
        languageCode: String,
        sourceScreen: TrackingScreen,
        searchType: SearchSource
    ): SearchResult? {
        search ?: return null
        val isRefreshed = RealmWriteHelpers.write(realm) { resetNextId(search) } ?: return null

        return runSearch(isRefreshed.asParams(), isRefreshed, languageCode, sourceScreen = sourceScreen, searchType = searchType)
    }

    /**
     * The central search path. Null parameters return null before any request. It uses the same
     * campaign and endpoint rule as searchAndTrack, posts on the IO dispatcher through
     * fetchSearchFromServer, and tracks with withImage false only when track is true.
     */
    suspend fun runSearch(
        parameters: ValueMap?,
        search: ValdadexSearch?,
        languageCode: String,
        track: Boolean = true,
        sourceScreen: TrackingScreen,
        searchType: SearchSource
    ): SearchResult? {
        parameters ?: return null
        val params = search?.searchParams
        val campaignId = params?.campaignId?.takeUnless { it == 0 }
        val path = campaignId?.let { "campaigns/$campaignId/search" } ?: "search-v6"
        val result = fetchSearchFromServer(path, parameters, search, languageCode)
        if (track) {
            trackSearch(params, false, sourceScreen, searchType)
        }
        return result
    }

    /**
     * Resets paging with resetNextIdOnly, limits the request to one result and runs the search
     * untracked. A null search, or a null return from the write, gives null.
     */
    suspend fun removeRefinement(search: ValdadexSearch?, refinement: SearchRefinement?, languageCode: String): SearchResult? {
        val refinedSearch = RealmWriteHelpers.write(realm) { resetNextIdOnly(search) } ?: return null
        val parameters = refinedSearch.asParams()
        // apply returns its receiver, so params is the same map as parameters, and is null when
        // asParams returned null.
        val params = parameters?.apply { with("limit", 1) }

        when {
            // The refinement's attribute is removed only when a "refinements" entry exists and is
            // a ValueMap; otherwise the search runs with its refinements unchanged.
            refinement != null && params?.containsKey("refinements") == true ->
                (params["refinements"] as? ValueMap)?.remove(refinement.attribute)
        }

        return runSearch(params, refinedSearch, languageCode, false, TrackingScreen.UNKNOWN, SearchSource.UNKNOWN)
    }

    /**
     * Only creates and stores a nearby search inside a Realm write and returns what the write
     * returns; no request is sent.
     */
    suspend fun createLocationSearch(
        location: LatLng,
        radius: Int,
        sortType: SortType,
        automaticTranslationPreferred: Boolean
    ) = RealmWriteHelpers.write(realm) {
        createNearbySearch(automaticTranslationPreferred, sortType, location, radius)
    }

    /**
     * Returns the updated search together with the result, so callers still get the search when
     * the result is null.
     */
    suspend fun updateAndRunSearch(
        search: ValdadexSearch?,
        query: String?,
        category: ProductCategory?,
        user: User?,
        campaign: Campaign?,
        automaticTranslationPreferred: Boolean,
        limit: Int,
        params: SearchParams?,
        languageCode: String,
        sourceScreen: TrackingScreen,
        searchType: SearchSource
    ): Pair<ValdadexSearch, SearchResult?> {
        val updatedSearch: ValdadexSearch = RealmWriteHelpers.writeSuspendResult(realm) {
            updateSearch(search, query, user, category, campaign, automaticTranslationPreferred, params)
        }
        // When asParams returns null, runSearch returns null without a request, but the updated
        // search is still returned.
        val parameters = updatedSearch.asParams()
        // A negative limit leaves the limit out of the request
        parameters?.withIf(limit > -1, "limit", limit)
        val result = runSearch(parameters, updatedSearch, languageCode, sourceScreen = sourceScreen, searchType = searchType)
        return updatedSearch to result
    }

    /**
     * Unlike runSearch, tracking is off here unless the caller passes track = true.
     */
    suspend fun newSearch(
        query: String?,
        category: ProductCategory?,
        user: User?,
        campaign: Campaign?,
        automaticTranslationPreferred: Boolean,
        limit: Int,
        languageCode: String,
        track: Boolean = false,
        sourceScreen: TrackingScreen,
        searchType: SearchSource
    ): SearchResult? {
        val search: ValdadexSearch = RealmWriteHelpers.writeSuspendResult(realm) {
            createSearch(query, user, category, campaign, automaticTranslationPreferred)
        }
        val parameters = search.asParams()
        // A negative limit leaves the limit out of the request
        parameters?.withIf(limit > -1, "limit", limit)
        return runSearch(parameters, search, languageCode, track, sourceScreen, searchType)
    }

    /**
     * Returns (null, null) for a null saved search or a null return from the write. The search
     * runs untracked.
     */
    suspend fun runSavedSearch(
        savedSearch: SavedSearch?,
        limit: Int,
        automaticTranslationPreferred: Boolean,
        languageCode: String
    ): Pair<ValdadexSearch?, SearchResult?> {
        savedSearch ?: return null to null
        val search = RealmWriteHelpers.write(realm) { searchFromSavedSearch(savedSearch) } ?: return null to null
        val parameters = search.asParams()
        parameters?.put("automaticTranslationPreferred", automaticTranslationPreferred)
        // Sort and order are set to ADDED_ON descending after asParams.
        parameters?.put("sort", SortTypes.ADDED_ON.type)
        parameters?.put("order", "desc")
        // A limit of -1 or below leaves the limit out; 0 or more is sent.
        if (parameters != null && limit > -1) {
            parameters.put("limit", limit)
        }
        val result = runSearch(parameters, search, languageCode, false, TrackingScreen.UNKNOWN, SearchSource.UNKNOWN)
        // The returned search is the one stored in the result, which is the object returned by
        // markSearchComplete's write, and null when runSearch returned null.
        return result?.search to result
    }

    /**
     * The request is posted before search is checked. For a null search, the HTTP code is returned
     * with the resource message as the error, and the same message is recorded to Crashlytics. A
     * non-success response returns a failed result and sets the stored count to zero. The success
     * flag of a full result comes from listing parsing, not from the HTTP status.
     */
    private suspend fun fetchSearchResult(
        path: String,
        parameters: ValueMap,
        search: ValdadexSearch?,
        languageCode: String
    ): SearchResult? {
        val httpResponse = legacyRepository.post(path, parameters)
        if (search == null) {
            val errorMessage = resourceProvider.getString(R.string.runsearchobjectnull)
            val noDeletedListingSearchResult = setNoDeletedListingsAndReturn(httpResponse.httpCode, errorMessage, null)
            FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
            return noDeletedListingSearchResult
        }

        if (!httpResponse.isSuccess) {
            return setNoDeletedListingsAndReturn(httpResponse.httpCode, httpResponse.message, search)
        }
        sessionSearchIds.add(search.id)

        // Search Listings.
        val data = httpResponse.data as GsonObjectWrapper?
        val listingsResult = SearchListingsRepository.fetchListingsBySearch(realm, data ?: GsonObjectWrapper(null), search, accountManager)

        // Marking the search complete happens only after the listings are stored; count is read
        // from the object this write returns, and is 0 when it returns null.
        val result: ValdadexSearch? = RealmWriteHelpers.write(realm) { markSearchComplete(search) }

        return SearchResult(
            listingsResult.success,
            httpResponse.httpCode,
            httpResponse.message,
            result,
            listingsResult.listings,
            listingsResult.relatedListings,
            result?.totalResults ?: 0
        )
    }

    /**
     * Follows the same steps as fetchSearchResult, but posts on Dispatchers.IO and stores listings
     * through fetchListings. Those receive a ParamSearch that also carries the request parameters
     * and languageCode.
     */
    private suspend fun fetchSearchFromServer(
        path: String,
        parameters: ValueMap,
        search: ValdadexSearch?,
        languageCode: String
    ): SearchResult {
        val httpResponse = withContext(Dispatchers.IO) { legacyRepository.post(path, parameters) }
        if (search == null) {
            val errorMessage = resourceProvider.getString(R.string.runsearchobjectnull)
            val searchResult = setNoDeletedListingsAndReturn(httpResponse.httpCode, errorMessage, null)
            FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
            return searchResult
        }

        if (!httpResponse.isSuccess) {
            return setNoDeletedListingsAndReturn(httpResponse.httpCode, httpResponse.message, search)
        }
        sessionSearchIds.add(search.id)

        // Search Listings.
        val httpData = httpResponse.data as GsonObjectWrapper?
        val params = ParamSearch(
            httpCode = httpResponse.httpCode,
            message = httpResponse.message,
            json = httpData,
            currentSearch = search,
            params = parameters,
            languageCode = languageCode
        )
        val listingsResult = SearchListingsRepository.fetchListings(realm, params, accountManager)

        // The SearchResult carries the object returned by this write, not the search passed in,
        // and its totalResults sets count.
        val result: ValdadexSearch? = RealmWriteHelpers.write(realm) { markSearchComplete(search) }

        return SearchResult(
            success = listingsResult.success,
            code = httpResponse.httpCode,
            message = httpResponse.message,
            search = result,
            results = listingsResult.listings,
            relatedResults = listingsResult.relatedListings,
            count = result?.totalResults ?: 0
        )
    }

    /**
     * run only scopes the block and returns the ItemListingList; the post is made without a
     * dispatcher switch.
     */
    suspend fun getSellerItems(
        sellerMemberId: Int,
        limit: Int,
        automaticTranslationPreferred: Boolean
    ) = run {
        val params = ValueMap()
            .with("sellerMemberId", sellerMemberId)
            .with("limit", limit)
            .with("automaticTranslationPreferred", automaticTranslationPreferred)
        val httpResponse = legacyRepository.post("search/seller-items", params)
        val isError = httpResponse is ResultState.ErrorState
        // The data object is extracted whatever the status, so total is read from it even on
        // failure and defaults to 0.
        val json = PromptController.getDataObject(httpResponse.data as GsonObjectWrapper?)
        val items = when {
            httpResponse.isSuccess -> {
                val itemsJson = json.getArray("items")
                // The items array is parsed inside PrimaryKeyQueries.queryItemListingIds on the
                // realm, and what it returns becomes the item list.
                PrimaryKeyQueries.queryItemListingIds(realm) { parseItemListings(itemsJson, accountManager) }
            }
            else -> emptyList()
        }
        ItemListingList(
            httpResponse.isSuccess,
            json.getInt("total", 0),
            items
        )
    }

    /**
     * Get trending searches.
     */
    suspend fun getTrendingSearches() = legacyRepository.get("search/trending")

    /**
     * Get product search recommended categories.
     */
    suspend fun getRecommendedCategories(searchParameters: Map<String, Any?>) =
        legacyRepository.post("search/recommendations/category", searchParameters)

    /**
     * Get product search last chance recommendations.
     */
    suspend fun getLastChanceRecommendations(searchParameters: Map<String, Any?>) =
        legacyRepository.post("search/recommendations/lastChance", searchParameters)

    /**
     * Get autocomplete suggestions.
     */
    suspend fun getAutocompleteSuggestions(query: String, automaticTranslationPreferred: Boolean): Result<List<SearchSuggestion>> {
        // Always returns Result.success, so callers get an empty list both for a failed request
        // and for no matches.
        val params = ValueMap.of("query", query)
            .with("automaticTranslationPreferred", automaticTranslationPreferred)

        val httpResult = legacyRepository.get("search/autocomplete", params)

        val searchSuggestions = mutableListOf<AutoComplete>()
        if (httpResult is ResultState.SuccessState<*>) {
            val httpData = httpResult.successData as GsonObjectWrapper?
            val jsonObject = PromptController.getDataObject(httpData)
            // A null return from AutoComplete.fromJson also leaves the list empty.
            val listings = AutoComplete.fromJson(realm, jsonObject, accountManager)
            listings?.let {
                searchSuggestions.addAll(it)
            }
        }

        return Result.success(searchSuggestions.map { SearchSuggestion(it) })
    }

    /**
     * Search members by free text; fails when the trimmed text is shorter than three characters.
     */
    suspend fun searchMembers(query: String): Result<List<SearchSuggestion>> {
        // Trims characters up to and including space from both ends
        var startIndex = 0
        var endIndex = query.length - 1
        // While false, the loop advances startIndex past blank characters at the front. Once a
        // non-blank character is found, it moves endIndex back past blank characters until one is
        // non-blank or the indices cross. For example, "  ab " ends with startIndex 2 and endIndex
        // 3, giving "ab". An all-blank or empty query gives an empty string.
        var isPreviousWhitespace = false
        while (startIndex <= endIndex) {
            val currentCharacter = if (!isPreviousWhitespace) query[startIndex] else query[endIndex]
            val isCurrentWhitespace = currentCharacter <= ' '

            if (!isPreviousWhitespace) {
                if (!isCurrentWhitespace) isPreviousWhitespace = true
                else startIndex++
            } else {
                if (!isCurrentWhitespace) break
                else endIndex--
            }
        }
        val fritext = query.subSequence(startIndex, endIndex + 1).toString()

        // The length check uses the trimmed text. For example, " ab " fails, while " abc" passes.
        if (fritext.length < 3) {
            return Result.failure(Exception("Search term is too short"))
        }
        // The request sends the original, untrimmed query with a fixed limit of 10.
        val params = ValueMap.of("query", query).apply {
            with("limit", 10)
        }

        val httpResponse = legacyRepository.post("search/member", params)
        // Members are parsed only for a success with non-null data, from data.members. Any other
        // response still returns success with an empty list.
        val members = if (httpResponse is ResultState.SuccessState<*> && httpResponse.successData != null) {
            val data = httpResponse.successData as GsonObjectWrapper
            val json = data.getSafeObject("data").getArray("members")
            val idProperty = User::id
            // The descriptor keys each User by its Int id so queryIn can work with the parsed
            // users by primary key.
            val descriptor = PrimaryKeyDescriptor(User::class, idProperty.name) { user: User -> PrimaryKey.IntKey(idProperty.get(user)) }
            PrimaryKeyQueries.queryIn(realm, descriptor) { parseUsers(json, accountManager) } as List<User>
        } else {
            emptyList<User>()
        }
        return Result.success(members.map { SearchSuggestion(it) })
    }

    /**
     * For a non-null search, sets totalResults to 0 on the latest Realm version inside a write.
     * The result always has success false and empty lists, holds the search that was passed in,
     * and reads count from what the write returned, or 0 when it returned nothing.
     */
    private suspend fun setNoDeletedListingsAndReturn(httpCode: Int, message: String, search: ValdadexSearch?): SearchResult {
        val result = search?.let { removedSearch ->
            RealmWriteHelpers.write(realm) { findLatest(removedSearch)?.apply { totalResults = 0 } }
        }
        return SearchResult(false, httpCode, message, search, emptyList<Any>(), emptyList<Any>(), result?.totalResults ?: 0)
    }

    /**
     * Get the saved searches of the user
     */
    suspend fun getSavedSearches(): ResultState<*> {
        // Only a SuccessState is parsed. Any other result becomes a bare ErrorState, so the HTTP
        // code and message are not passed on.
        return when (val result = legacyRepository.get("saved-searches-v6", ValueMap())) {
            is ResultState.SuccessState<*> -> {
                val jsonArray = PromptController.getDataArray((result.successData as GsonObjectWrapper?))
                val idProperty = SavedSearch::searchId
                // Saved searches are keyed by their Int searchId for queryIn.
                val descriptor = PrimaryKeyDescriptor(SavedSearch::class, idProperty.name) { savedSearch: SavedSearch ->
                    PrimaryKey.IntKey(idProperty.get(savedSearch))
                }
                val searches = PrimaryKeyQueries.queryIn(realm, descriptor) { parseSavedSearches(jsonArray) }
                ResultState.SuccessState(searches)
            }
            else -> ResultState.ErrorState()
        }
    }

    /**
     * Parses a search url
     * Returns parsed params
     */
    suspend fun parseSearchUrl(url: String): SearchParamResult {
        // A URL that is empty or has no query parameters returns a failure with code 0 and an
        // empty message, without a request.
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            if (uri.queryParameterNames.size >= 1) {
                val query = uri.query
                var safeQuery = when (query) {
                    null -> null
                    else -> query.replace("q=&", "q=%26")
                }
                var fritext: String? = ""
                // Applies when "search" appears anywhere in the URL. The free text from
                // ValdadexUrl is prefixed as q only when it is non-empty and the query has no
                // "q=". For example, query "size=m" with text "shoes" becomes "q=shoes&size=m".
                if (url.contains("search")) {
                    fritext = ValdadexUrl(url).query
                    if (!TextUtils.isEmpty(fritext) && safeQuery?.contains("q=") == false) {
                        safeQuery = "q=$fritext&$safeQuery"
                    }
                }

                // The query string is appended to the path as it is. Search params are parsed and
                // stored in a Realm write only on success; otherwise httpData stays null, and the
                // code and message are passed through.
                val httpResponse: ResultState<*> = legacyRepository.get("search/parameters?$safeQuery")
                var httpData: SearchParams? = null
                if (httpResponse is ResultState.SuccessState<*>) {
                    val wrapper = httpResponse.successData as GsonObjectWrapper?
                    val json = PromptController.getDataObject(wrapper)
                    httpData = RealmWriteHelpers.write(realm) { parseSearchParams(json) }
                }
                return SearchParamResult(httpResponse.isSuccess, httpData, httpResponse.httpCode, httpResponse.message)
            }
        }
        return SearchParamResult(false, null, 0, "")
    }

    /**
     * Returns a result for a missing or already complete search, otherwise runs the search
     */
    suspend fun getOrRunSearch(search: ValdadexSearch?, languageCode: String): SearchResult? {
        // A null search fails with code 0. A complete search returns success with empty lists and
        // count 0, without a request. Any other search runs untracked.
        return when {
            search == null -> SearchResult(
                false,
                code = 0,
                message = DeveloperSettings.daysFromNow(R.string.search_not_found),
                search = null,
                results = mutableListOf<Any>(),
                relatedResults = mutableListOf<Any>(),
                count = 0
            )

            search.isComplete -> SearchResult(
                success = true,
                code = 0,
                message = DeveloperSettings.daysFromNow(R.string.search_already_complete),
                search = search,
                results = mutableListOf<Any>(),
                relatedResults = mutableListOf<Any>(),
                count = 0
            )

            else -> runSearch(search.asParams(), search, languageCode, false, TrackingScreen.UNKNOWN, SearchSource.UNKNOWN)
        }
    }

    /**
     * The bundle only decides whether to restore; its contents are not read. The ids come from
     * SharedPreferences, and clearing first replaces the list rather than merging into it.
     */
    fun restoreSessionSearchIds(savedInstanceState: Bundle?) {
        savedInstanceState ?: return

        // The iteration order of a string set from SharedPreferences is not defined, so the
        // restored order may differ from the saved one.
        val ids = storageHelperPrefs.getStringSet("session_search_ids", setOf()).orEmpty()
        sessionSearchIds.clear()
        sessionSearchIds.addAll(ids.toList())
    }

    /**
     * Turning the list into a set drops duplicate ids and order. The androidx edit extension
     * applies the change without committing synchronously.
     */
    fun saveSessionSearchIds() {
        storageHelperPrefs.edit {
            putStringSet("session_search_ids", sessionSearchIds.toSet())
        }
    }

    companion object

    /**
     * The value getSellerItems returns. totalListingCount comes from the response's "total" field,
     * or 0, and the list is untyped.
     */
    data class ItemListingList(
        val success: Boolean,
        val totalListingCount: Int,
        val itemListingList: List<*>
    )
}
