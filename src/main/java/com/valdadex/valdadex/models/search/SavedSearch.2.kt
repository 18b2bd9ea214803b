package com.valdadex.valdadex.models.search

import database.RealmWriteScope
import api.GsonObjectWrapper
import storage.getOrCreateWith
import com.valdadex.valdadex.models.user.User

private const val KEY_SEARCH_ID = "SEARCH_ID"

fun SavedSearch.asDataClass(): SavedSearchData {
    return SavedSearchData(
        id = this.searchId,
        name = this.name,
        dummyName = this.dummyName,
        query = this.query,
        categoryName = this.categoryName,
        emailNotifications = this.emailNotifications,
        pushNotifications = this.pushNotifications,
        removing = this.removing,
        seller = this.seller,
        sellerId = this.sellerId,
        resultCount = this.resultCount,
        lastUpdated = this.lastUpdated,
        searchParams = this.searchParams,
        isEmailNotificationsAllowed = this.isEmailNotificationsAllowed,
        chipDisplayText = this.toChipDisplayText()
    )
}

fun RealmWriteScope.savedSearchFromJson(
    json: GsonObjectWrapper?
): SavedSearch? {
    if (json == null) {
        return null
    }
    // A missing id or an id of 0 yields null, so nothing is stored without a real id.
    val searchId = json.getIntOrNull("id")
        ?.takeIf { it != 0 }
        ?: return null

    // Reuse the stored search with this id, or create a new one
    val search: SavedSearch = getOrCreateWith(
        query(SavedSearch::class, "searchId == $0", searchId).first()
    ) {
        SavedSearch().apply {
            this.searchId = searchId
        }
    }

    // Stamped with the parse time, not a server time.
    search.lastUpdated = System.currentTimeMillis()
    search.name = json.getStringOrFallback("name", search.name)
    search.categoryName = json.getStringOrFallback("categoryName", search.categoryName)
    search.resultCount = json.getInt("resultCount", search.resultCount)
    // A search received from the server is no longer pending removal.
    search.removing = false

    json.getSafeObject("notifications").apply {
        search.emailNotifications = getBoolean("email", search.emailNotifications)
        search.pushNotifications = getBoolean("push", search.pushNotifications)
    }

    json.getSafeObject("searchParams").apply {
        // Params are built only when the search has none yet, so for a stored search the JSON
        // params are ignored.
        if (search.searchParams == null) {
            search.searchParams = searchParamsFromSavedSearchJson(search, this)
        }
    }

    search.searchParams?.let {
        search.query = it.queryString
        if (!it.sellerAlias.isNullOrEmpty()) {
            search.seller = query(User::class, "alias == $0", it.sellerAlias).first().get()
        }
        // -1, not the default 0, marks a search without a seller member id.
        search.sellerId = it.sellerMemberId ?: -1
    }

    return search
}

fun RealmWriteScope.savedSearchFromSearch(
    search: ValdadexSearch?
): SavedSearch? {
    return search
        ?.searchParams?.buildTempHashCode()
        ?.let {
            // Matches on the params hash and skips searches being removed. Yields null when the
            // search or its params are null.
            query(SavedSearch::class, "removing != $0", true)
                .where("searchParams.hashCode == $0", it)
                .first()
                .get()
        }
}

fun List<SavedSearch>.sortByDisplayText(): List<SavedSearch> {
    return this.sortedWith { lhs, rhs ->
        lhs.toChipDisplayText().lowercase().compareTo(rhs.toChipDisplayText().lowercase())
    }
}
