package app.search2

import api.GsonArrayWrapper
import com.google.android.gms.maps.model.LatLng
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.productCategory
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.savedSearchFromJson
import com.valdadex.valdadex.models.search.searchParamsFromSavedSearchJson
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import push.AccountManager
import push.ItemListingFetcher

// The write steps SearchRepository runs inside its Realm writes (the *Function classes beside
// this file are the same steps in another form).

/** A search counts as complete once its result is parsed and no further page is left. */
val ValdadexSearch.isComplete: Boolean
    get() = baseSearchParsed && nextId.isEmpty()

/** Whether the search is limited to a distance around a location. */
internal val SearchParams.isSearchWithLocation: Boolean
    get() = locDistance != 0

internal fun MutableRealm.resetNextId(search: ValdadexSearch): ValdadexSearch? =
    findLatest(search)?.apply { resetNextId(this@resetNextId) }

internal fun MutableRealm.resetNextIdOnly(search: ValdadexSearch?): ValdadexSearch? =
    search?.let { resetNextId(it) }

internal fun MutableRealm.markSearchComplete(search: ValdadexSearch): ValdadexSearch? = findLatest(search)

internal fun MutableRealm.searchFromSavedSearch(savedSearch: SavedSearch): ValdadexSearch? =
    with(savedSearch) { asSearch() }

internal fun MutableRealm.createSearch(
    query: String?,
    user: User?,
    category: ProductCategory?,
    campaign: Campaign?,
    flag: Boolean,
): ValdadexSearch =
    copyToRealm(ValdadexSearch(), UpdatePolicy.ALL).applySearchInfo(this, query, user, category, campaign, flag)

internal fun MutableRealm.updateSearch(
    search: ValdadexSearch?,
    query: String?,
    user: User?,
    category: ProductCategory?,
    campaign: Campaign?,
    flag: Boolean,
    params: SearchParams?,
): ValdadexSearch {
    val copy = search?.let { findLatest(it) } ?: copyToRealm(ValdadexSearch(), UpdatePolicy.ALL)
    copy.resetNextId(this)
    copy.applySearchInfo(this, query, user, category, campaign, flag)
    if (params != null) {
        copy.updateSearchParams(this, params, category)
    }
    return copy
}

/** A search of the default categories around [location], sorted by [sortType]. */
internal fun MutableRealm.createNearbySearch(
    locationToggleLocked: Boolean,
    sortType: SortType,
    location: LatLng,
    distance: Int,
): ValdadexSearch {
    val search = copyToRealm(ValdadexSearch(), UpdatePolicy.ALL)
    search.searchParams = copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
        ItemListingFetcher.getCategoryIds().forEach { productCategories.add(productCategory(it)) }
        isLocationToggleLocked = locationToggleLocked
        locLat = location.latitude
        locLong = location.longitude
        locDistance = distance
    }
    search.locationSearch = true
    search.withSortType(sortType)
    return search
}

/** Stored listings are reused by id; the others are parsed, and unreadable entries dropped. */
internal fun MutableRealm.parseItemListings(array: GsonArrayWrapper, accountManager: AccountManager): List<ItemListing> =
    array.objects().mapNotNull { obj ->
        query(ItemListing::class, "id == $0", obj.getInt("id", 0)).first().find()
            ?: itemListingFromJson(accountManager, obj)
    }

/** Members without an alias, or deregistered ones, are left out. */
internal fun MutableRealm.parseUsers(array: GsonArrayWrapper, accountManager: AccountManager): List<User> =
    array.objects()
        .filter { json ->
            val alias = json.getStringOrDefault("alias", "")
            alias.isNotEmpty() && !alias.contains("_deregistered")
        }
        .mapNotNull { json -> user(json, accountManager) }

internal fun MutableRealm.parseSavedSearches(array: GsonArrayWrapper): List<SavedSearch> =
    array.objects().mapNotNull { savedSearchFromJson(it) }

internal fun MutableRealm.parseSearchParams(json: api.GsonObjectWrapper): SearchParams? =
    searchParamsFromSavedSearchJson(null, json)
