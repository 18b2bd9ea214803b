package com.valdadex.valdadex.models.search

import api.GsonObjectWrapper
import api.ValueMap
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import io.realm.kotlin.ext.query
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import org.mongodb.kbson.BsonObjectId

/**
 * A search (see ValdadexSearch.kt): the applied parameters, a working copy of them while the user
 * refines (transientSearchParams), and the last result: listings, related listings, the
 * refinements the result offers and the category suggestions. nextId is the paging cursor of the
 * next page, empty when there is none.
 *
 * The search response read by parseBaseSearch: "total", "nextId", "refinements" (the offered
 * refinements, see searchRefinementFromJson) and "categories" (see searchCategorySuggestion).
 */
class ValdadexSearch : RealmObject {
    @PrimaryKey
    var objectId: BsonObjectId = BsonObjectId()
    var searchId: String = UUID.randomUUID().toString()
    var savedSearchId: Int? = null
    var searchParams: SearchParams? = null
    var transientSearchParams: SearchParams? = null
    var isNorviRioApplied: Boolean = false
    var resultCount: Int = 0
    var totalResults: Int = 0
    var baseSearchParsed: Boolean = false
    var locationSearch: Boolean = false
    var isSavedSearchEmailEnabled: Boolean = false
    var nextId: String = ""
    var lastId: String = ""
    var itemListings: RealmList<ItemListing> = realmListOf()
    var relatedListings: RealmList<ItemListing> = realmListOf()
    var availableRefinements: RealmList<SearchRefinement> = realmListOf()
    var categorySuggestions: RealmList<SearchCategorySuggestion> = realmListOf()
    /** A search with no results for several keywords is retried once with a wider scope. */
    var expandedScope: Boolean = false

    /** The search's id, as the older callers name it. */
    var id: String
        get() = searchId
        set(value) {
            searchId = value
        }

    @get:JvmName("savedSearchEmailEnabled")
    @set:JvmName("savedSearchEmailEnabled")
    var savedSearchEmailEnabled: Boolean
        get() = isSavedSearchEmailEnabled
        set(value) { isSavedSearchEmailEnabled = value }

    @JvmName("updateSavedSearchEmailEnabled")
    fun setSavedSearchEmailEnabled(enabled: Boolean) {
        isSavedSearchEmailEnabled = enabled
    }

    /** The top category suggestion holds at least half of the results. */
    val is50PercentCsa: Boolean
        get() {
            val top = categorySuggestions.maxOfOrNull { it.count } ?: return false
            return totalResults > 0 && top * 2 >= totalResults
        }

    fun getAvailableRefinement(attribute: String?): SearchRefinement? =
        availableRefinements.firstOrNull { it.attribute == attribute }

    /** Drops the result, so the next fetch starts from the first page. */
    fun resetSearch(realm: MutableRealm) {
        itemListings.clear()
        relatedListings.clear()
        availableRefinements.clear()
        categorySuggestions.clear()
        resultCount = 0
        totalResults = 0
        baseSearchParsed = false
        isNorviRioApplied = false
        resetNextId(realm)
    }

    fun resetNextId(realm: MutableRealm) {
        nextId = ""
        lastId = ""
    }

    fun setSearchParams(realm: MutableRealm, params: SearchParams) {
        searchParams = realm.findLatest(params) ?: params
    }

    /** Starts refining: the working copy becomes a copy of the applied parameters. */
    fun startRefining(realm: MutableRealm) {
        transientSearchParams = copyParams(realm, searchParams)
    }

    /** Applies the working copy; the result is dropped so the search runs again. */
    fun commitRefinement(realm: MutableRealm) {
        val refined = transientSearchParams ?: return
        // The results screens find the params again by their hash: it must be the refined one's.
        searchParams = copyParams(realm, refined)?.also { it.hashCode = it.buildTempHashCode() }
        resetSearch(realm)
    }

    /** As startRefining(realm), in a write of its own. */
    fun startRefining() {
        modelWrite { findLatest(this@ValdadexSearch)?.startRefining(this) }
    }

    /** As commitRefinement(realm), in a write of its own. */
    fun commitRefinement() {
        modelWrite { findLatest(this@ValdadexSearch)?.commitRefinement(this) }
    }

    /** As workingCopy(realm), in a write of its own. */
    fun workingCopy(): ValdadexSearch =
        modelWrite { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).workingCopy(this) }

    /** The price range of the applied parameters; the default range when there are none. */
    val priceRange: range.ValueRange
        get() = searchParams?.priceRange ?: range.ValueRange.defaultRange()

    /** Sets the price range of the applied parameters (inside a write). */
    fun setPriceRange(range: range.ValueRange) {
        searchParams?.setPriceRange(null, range)
    }

    /** A new stored search with copies of these parameters and no result. */
    fun workingCopy(realm: MutableRealm): ValdadexSearch =
        realm.copyToRealm(ValdadexSearch(), UpdatePolicy.ALL).also { copy ->
            copy.searchParams = copyParams(realm, searchParams)
            copy.transientSearchParams = copyParams(realm, transientSearchParams ?: searchParams)
            copy.isSavedSearchEmailEnabled = isSavedSearchEmailEnabled
            copy.savedSearchId = savedSearchId
        }

    /** Like workingCopy, for the unsold listings of the same search. */
    fun unsoldCopy(realm: MutableRealm): ValdadexSearch =
        workingCopy(realm).also { copy -> copy.searchParams?.status = STATUS_UNSOLD }

    /** Changes the sort of the applied parameters and drops the result. */
    fun withSortType(sortType: SortType): ValdadexSearch {
        searchParams?.sortOrder = sortType.typeString
        searchParams?.ascending = sortType.isAscending
        itemListings.clear()
        relatedListings.clear()
        nextId = ""
        lastId = ""
        return this
    }

    /** Sets what to search for: the text, seller, category and campaign; returns this search. */
    fun applySearchInfo(
        realm: MutableRealm,
        query: String?,
        user: User?,
        category: ProductCategory?,
        campaign: Campaign?,
        searchIsSold: Boolean,
    ): ValdadexSearch {
        val params = searchParams ?: realm.copyToRealm(SearchParams(), UpdatePolicy.ALL).also { searchParams = it }
        params.query = query?.takeIf { it.isNotBlank() }
        params.sellerMemberIds.clear()
        params.sellerAlias = user?.alias
        user?.let { params.sellerMemberIds.add(it.id) }
        params.productCategories.clear()
        category?.let { params.productCategories.add(realm.findLatest(it) ?: it) }
        params.campaignId = campaign?.campaignId?.toIntOrNull() ?: 0
        params.status = if (searchIsSold) STATUS_SOLD else STATUS_ACTIVE
        startRefining(realm)
        return this
    }

    /** applySearchInfo on a fresh result; [sortByEndingNewest] sorts by end time, newest first. */
    fun updateSearchInfo(
        realm: MutableRealm,
        query: String?,
        user: User?,
        category: ProductCategory?,
        campaign: Campaign?,
        searchIsSold: Boolean,
        sortByEndingNewest: Boolean,
    ): ValdadexSearch {
        resetSearch(realm)
        applySearchInfo(realm, query, user, category, campaign, searchIsSold)
        if (sortByEndingNewest) {
            searchParams?.sortOrder = SortTypes.TIME_LEFT.type
            searchParams?.ascending = false
        }
        transientSearchParams = copyParams(realm, searchParams)
        return this
    }

    /** Takes over the query, refinements and filters of [params], keeping [category] when given. */
    fun updateSearchParams(realm: MutableRealm, params: SearchParams, category: ProductCategory?): ValdadexSearch {
        val copy = copyParams(realm, params) ?: return this
        category?.let {
            copy.productCategories.clear()
            copy.productCategories.add(realm.findLatest(it) ?: it)
        }
        searchParams = copy
        transientSearchParams = copyParams(realm, copy)
        return this
    }

    /** Points this search at the listings of a campaign. */
    fun applyCampaignSearch(realm: MutableRealm, campaign: Campaign, isAutoTranslationEnabled: Boolean) {
        resetSearch(realm)
        searchParams = realm.copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
            campaignId = campaign.campaignId?.toIntOrNull() ?: 0
            this.isAutoTranslationEnabled = isAutoTranslationEnabled
        }
        transientSearchParams = copyParams(realm, searchParams)
    }

    /** Points this search at the listings that support a cause. */
    fun applyCauseSearch(realm: MutableRealm, cause: Cause, isAutoTranslationEnabled: Boolean) {
        resetSearch(realm)
        searchParams = realm.copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
            causeId = cause.id.toLong()
            this.isAutoTranslationEnabled = isAutoTranslationEnabled
        }
        transientSearchParams = copyParams(realm, searchParams)
    }

    /**
     * Reads the parts of a search response that belong to the search rather than to its listings:
     * the paging cursor, the offered refinements and the category suggestions. [categoryId] is
     * the searched category; it is left out of the suggestions.
     */
    fun parseBaseSearch(realm: MutableRealm, categoryId: Int, json: GsonObjectWrapper) {
        lastId = nextId
        nextId = json.getString("nextId")
        resultCount = json.getInt("total", resultCount)
        if (baseSearchParsed && lastId.isNotEmpty()) return
        availableRefinements.clear()
        json.getArray("refinements").objectsOrEmpty().forEach { refinementJson ->
            realm.searchRefinementFromJson(refinementJson)?.let { availableRefinements.add(it) }
        }
        categorySuggestions.clear()
        json.getArray("categories").objectsOrEmpty().forEach { categoryJson ->
            realm.searchCategorySuggestion(categoryJson)
                ?.takeIf { it.id != categoryId }
                ?.let { categorySuggestions.add(it) }
        }
        baseSearchParsed = true
    }

    /** As parseBaseSearch, for a response of the older API layer. */
    fun parseBaseSearch(realm: io.realm.Realm?, categoryId: Int, json: GsonObject?) {
        modelWrite { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).parseBaseSearch(this, categoryId, json.wrapped()) }
    }

    /** Deletes this search with its parameters. */
    fun deleteSearch(writeScope: MutableRealm? = null) {
        modelWrite {
            val search = findLatest(this@ValdadexSearch) ?: return@modelWrite
            listOfNotNull(search.searchParams, search.transientSearchParams).forEach { delete(it) }
            delete(search)
        }
    }

    /**
     * The search request: the text, categories, seller, sort and order, status, the applied
     * refinements as attribute to values (the price range as "Price" from/to) and the page cursor.
     */
    fun asParams(): ValueMap {
        val params = ValueMap()
        val p = searchParams ?: return params
        params.withNonEmpty("query", p.query)
        params.withIf(p.productCategories.isNotEmpty(), "category", p.productCategories.map { it.categoryId })
        params.withIf(p.sellerMemberIds.isNotEmpty(), "sellerMemberIds", p.sellerMemberIds.toList())
        params.withNonEmpty("sellerAlias", p.sellerAlias)
        params.withNonEmpty("sort", p.sortOrder)
        params.withIf(!p.sortOrder.isNullOrEmpty(), "order", if (p.ascending) "asc" else "desc")
        params.withNonEmpty("status", p.status)
        params.withIf(p.endingIn > 0, "endingIn", p.endingIn)
        params.withIf(p.isSearchInDescription, "searchInDescription", true)
        params.withNonEmpty("zipCode", p.zipCode)
        val refinements = ValueMap()
        p.appliedRefinements.forEach { refinement ->
            val values = refinement.refinementValues.mapNotNull { it.refinementCore?.value }
            if (values.isNotEmpty()) refinements.with(refinement.attribute, values)
        }
        if (p.priceRangeFrom > 0 || (p.priceRangeTo ?: 0) > 0) {
            refinements.with("Price", ValueMap().withIf(p.priceRangeFrom > 0, "from", p.priceRangeFrom)
                .withIf((p.priceRangeTo ?: 0) > 0, "to", p.priceRangeTo))
        }
        params.withIf(refinements.isNotEmpty(), "refinements", refinements)
        params.withIf(expandedScope, "queryScope", "expanded")
        params.withNonEmpty("paging", nextId)
        return params
    }

    private fun copyParams(realm: MutableRealm, from: SearchParams?): SearchParams? {
        from ?: return null
        return realm.copyToRealm(SearchParams(), UpdatePolicy.ALL).also { copy ->
            copy.query = from.query
            copy.productCategories.addAll(from.productCategories)
            copy.categoriesHasChanged = from.categoriesHasChanged
            copy.sellerMemberIds.addAll(from.sellerMemberIds)
            copy.sellerAlias = from.sellerAlias
            copy.sortOrder = from.sortOrder
            copy.status = from.status
            copy.ascending = from.ascending
            copy.endingIn = from.endingIn
            copy.isEndingSoon = from.isEndingSoon
            copy.isSearchInDescription = from.isSearchInDescription
            copy.isForceKeywordSearch = from.isForceKeywordSearch
            copy.zipCode = from.zipCode
            copy.campaignId = from.campaignId
            copy.causeId = from.causeId
            copy.priceRangeTo = from.priceRangeTo
            copy.priceRangeFrom = from.priceRangeFrom
            copy.locDistance = from.locDistance
            copy.locLat = from.locLat
            copy.locLong = from.locLong
            copy.isLocationToggleLocked = from.isLocationToggleLocked
            copy.shippingTypes.addAll(from.shippingTypes)
            copy.isAutoTranslationEnabled = from.isAutoTranslationEnabled
            copy.appliedRefinements.addAll(from.appliedRefinements)
            copy.hashCode = from.hashCode
        }
    }

    // ---- realm-java style forms, called by SearchManager.java inside its own transactions ----

    /** Gives this search a new, empty parameter set and returns it. */
    fun createSearchParams(realm: io.realm.Realm?): SearchParams =
        modelWrite { copyToRealm(SearchParams(), UpdatePolicy.ALL).also { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).searchParams = it } }

    fun setSortOrder(sortType: SortType?) {
        sortType ?: return
        searchParams?.sortOrder = sortType.typeString
        searchParams?.ascending = sortType.isAscending
    }

    /** Searches around [latLng] within [radius]. */
    fun setLocation(latLng: com.google.android.gms.maps.model.LatLng?, radius: Int) {
        locationSearch = latLng != null
        searchParams?.locLat = latLng?.latitude ?: 0.0
        searchParams?.locLong = latLng?.longitude ?: 0.0
        searchParams?.locDistance = radius
    }

    /** As applySearchInfo; the last argument applies the stored sorting preference. */
    fun applySearchInfo(
        query: String?,
        user: User?,
        category: ProductCategory?,
        campaign: com.valdadex.valdadex.models.Campaign?,
        useSortingPreference: Boolean,
    ): ValdadexSearch = modelWrite {
        val search = findLatest(this@ValdadexSearch) ?: this@ValdadexSearch
        search.applySearchInfo(this, query, user, category, null, false)
        search.searchParams?.campaignId = campaign?.campaignId?.toIntOrNull() ?: 0
        if (useSortingPreference) search.searchParams?.useStoredSortingPreference(this)
        search
    }

    fun applyCampaignSearch(campaign: com.valdadex.valdadex.models.Campaign) {
        modelWrite {
            val search = findLatest(this@ValdadexSearch) ?: this@ValdadexSearch
            search.resetSearch(this)
            search.searchParams = copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
                campaignId = campaign.campaignId?.toIntOrNull() ?: 0
            }
            search.transientSearchParams = search.copyParams(this, search.searchParams)
        }
    }

    fun applySearchParams(params: SearchParams): ValdadexSearch {
        modelWrite { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).updateSearchParams(this, params, null) }
        return this
    }

    fun updateSearchParams(params: SearchParams, category: ProductCategory?): ValdadexSearch =
        modelWrite { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).updateSearchParams(this, params, category) }

    fun resetNextId() {
        nextId = ""
        lastId = ""
    }

    /** The first page has been read and there is no next one. */
    fun isComplete(): Boolean = baseSearchParsed && nextId.isEmpty()

    /** The realm-java handle on the store that holds this search. */
    fun getRealm(): io.realm.Realm = com.valdadex.valdadex.data.RealmManager.uiRealm()

    /** A failed request: the result is dropped, so the next fetch starts from the first page. */
    fun onSearchFailed() {
        modelWrite { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).resetSearch(this) }
    }

    /** Stores this search's sort as the sort preference that useStoredSortingPreference reads. */
    fun saveSortOrder() {
        val params = searchParams ?: return
        app.prefs2.PrefStore.putString("sort_type", params.sortOrder)
        app.prefs2.PrefStore.putBoolean("sort_ascending", params.ascending)
    }

    /** Applies the stored sort preference to this search's parameters. */
    fun loadSortOrder() {
        modelWrite { findLatest(this@ValdadexSearch)?.searchParams?.useStoredSortingPreference(this) }
    }

    /** Sets the query of the parameters (blank clears it) and rebuilds their hash. */
    fun updateSearchQuery(query: String?) {
        modelWrite { findLatest(this@ValdadexSearch)?.searchParams?.setQueryAndBuildHashcode(this, query) }
    }

    /** The search distance of the applied parameters (-2 for worldwide); 0 when there are none. */
    val searchDist: Int
        get() = searchParams?.locDistance ?: 0

    /** The arguments that fromBundle reads back. */
    fun asBundle(): android.os.Bundle = android.os.Bundle().apply { putString("searchId", searchId) }

    /** The sort of the applied parameters; the default sort when there are none. */
    fun getSortOrder(): SortType =
        searchParams?.let { SortType(it.sortOrder, it.ascending) } ?: SortType.defaultSort

    /** The point searched around, or null when the search has no location. */
    fun getLocation(): com.google.android.gms.maps.model.LatLng? =
        searchParams?.let { p -> p.gPSCoordinate?.let { com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude) } }

    fun isExpandedScope(): Boolean = expandedScope

    /** Widens the scope of this search, in a write of its own. */
    fun setExpandedScope() {
        modelWrite { (findLatest(this@ValdadexSearch) ?: this@ValdadexSearch).expandedScope = true }
    }

    /** The query holds more than one word. */
    fun isMultipleKeywords(): Boolean =
        (searchParams?.query?.trim()?.split(Regex("\\s+"))?.count { it.isNotEmpty() } ?: 0) > 1

    /**
     * As applySearchInfo, with the seller given by name and id and the campaign by id; [id] becomes
     * the search's id and [useSavedSortOrder] applies the stored sorting preference.
     */
    fun applySearchInfo(
        id: String?,
        query: String?,
        sellerName: String?,
        sellerId: Int,
        category: ProductCategory?,
        campaignId: String?,
        useSavedSortOrder: Boolean,
    ): ValdadexSearch = modelWrite {
        val search = findLatest(this@ValdadexSearch) ?: this@ValdadexSearch
        id?.let { search.searchId = it }
        // The params may be a refined search's copy: its status (active, ended, unsold) stays.
        val status = search.searchParams?.status
        search.applySearchInfo(this, query, null, category, null, false)
        search.searchParams?.let { p ->
            status?.let { p.status = it }
            p.sellerAlias = sellerName
            if (sellerId > 0) p.sellerMemberIds.add(sellerId)
            p.campaignId = campaignId?.toIntOrNull() ?: 0
            if (useSavedSortOrder) p.useStoredSortingPreference(this)
        }
        search.startRefining(this)
        search
    }

    /**
     * As updateSearchInfo, in a write of its own: [useSortingPreference] applies the stored sorting
     * preference, [sortByEndingNewest] then sorts by end time, newest first.
     */
    fun updateSearchInfo(
        query: String?,
        user: User?,
        category: ProductCategory?,
        campaign: com.valdadex.valdadex.models.Campaign?,
        useSortingPreference: Boolean,
        sortByEndingNewest: Boolean,
    ): ValdadexSearch = modelWrite {
        val search = findLatest(this@ValdadexSearch) ?: this@ValdadexSearch
        search.resetSearch(this)
        search.expandedScope = false
        search.applySearchInfo(this, query, user, category, null, false)
        search.searchParams?.let { p ->
            p.campaignId = campaign?.campaignId?.toIntOrNull() ?: 0
            if (useSortingPreference) p.useStoredSortingPreference(this)
            if (sortByEndingNewest) {
                p.sortOrder = SortTypes.TIME_LEFT.type
                p.ascending = false
            }
        }
        search.transientSearchParams = search.copyParams(this, search.searchParams)
        search
    }

    companion object {
        /** The search whose id the bundle holds under "searchId" (see asBundle), or null. */
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle?): ValdadexSearch? = fromSearchId(bundle?.getString("searchId"))

        /** As buildSearch, with [searchRefinement]'s first value applied. */
        @JvmStatic
        fun buildSearch(realm: io.realm.Realm?, query: String?, productCategoryId: Int, searchRefinement: SearchRefinement?): ValdadexSearch =
            modelWrite { this.buildSearch(query, productCategoryId, searchRefinement) }
        /** The stored search with this id, or null. */
        @JvmStatic
        @JvmOverloads
        fun fromSearchId(searchId: String?, realm: io.realm.Realm? = null): ValdadexSearch? =
            searchId?.let { modelRealm.query<ValdadexSearch>("searchId == $0", it).first().find() }

        /** A search of the listings closing soon in the closing-soon categories, by time left. */
        @JvmStatic
        fun buildClosingSoonSearch(realm: io.realm.Realm?): ValdadexSearch = modelWrite {
            copyToRealm(ValdadexSearch(), UpdatePolicy.ALL).apply {
                searchParams = copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
                    setProductCategories(com.valdadex.valdadex.managers.ItemListingManager.CLOSING_SOON_CATEGORIES, realm)
                    isEndingSoon = true
                    sortOrder = SortTypes.TIME_LEFT.type
                    ascending = true
                }
            }
        }

        // ---- realm-java style forms of the builders in ValdadexSearch.kt; the realm is not used ----

        /** The stored search with this id, or a new one in the category (none when below 1). */
        @JvmStatic
        fun fromSearchIdNonNull(searchId: String, categoryId: Int): ValdadexSearch =
            modelWrite { valdadexSearchFromSearchIdNonNull(searchId, categoryId) }

        @JvmStatic
        fun buildSearch(realm: io.realm.Realm?, query: String?, productCategoryId: Int): ValdadexSearch =
            modelWrite { this.buildSearch(query, productCategoryId) }

        /** A search of the campaign's listings. */
        @JvmStatic
        fun buildCampaignSearch(realm: io.realm.Realm?, campaign: com.valdadex.valdadex.models.Campaign): ValdadexSearch =
            modelWrite {
                val scope = this
                copyToRealm(ValdadexSearch(), UpdatePolicy.ALL).apply {
                    searchParams = copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
                        campaignId = campaign.campaignId?.toIntOrNull() ?: 0
                    }
                    transientSearchParams = copyParams(scope, searchParams)
                }
            }

        @JvmStatic
        fun buildCauseSearch(realm: io.realm.Realm?, cause: Cause): ValdadexSearch =
            modelWrite { this.buildCauseSearch(cause, false) }

        @JvmStatic
        fun buildUserSearch(realm: io.realm.Realm?, user: User, isSavedSearchEmailEnabled: Boolean): ValdadexSearch =
            modelWrite { this.buildUserSearch(user, isSavedSearchEmailEnabled, false) }

        /** The user's listings, starting from a copy of [params]. */
        @JvmStatic
        fun buildUserListingsSearch(user: User, params: SearchParams, realm: io.realm.Realm?): ValdadexSearch =
            modelWrite { this.buildUserListingsSearch(user, params.hashCode, false, null, params.isAutoTranslationEnabled) }

        /** The user's listings with new, empty parameters. */
        @JvmStatic
        fun buildUserListingsSearch(user: User, realm: io.realm.Realm?): ValdadexSearch =
            modelWrite { this.buildUserListingsSearch(user, -1, false, null, false) }

        const val STATUS_ACTIVE = "active"
        const val STATUS_SOLD = "sold"
        const val STATUS_UNSOLD = "unsold"
    }
}
