/*
 * Creates and looks up ValdadexSearch objects stored in Realm. Each builder runs inside a
 * RealmWriteScope, so it must be called within a write transaction. It copies a new ValdadexSearch
 * into the realm and then fills it, or attaches a freshly managed SearchParams, for a free-text
 * query, a campaign, a cause, a user or a user's listings. The lookups take the first search that
 * matches a searchId or objectId, either directly inside a write, as a Flow, or through a suspend
 * query.
 */
package com.valdadex.valdadex.models.search

import io.realm.kotlin.Realm
import realm.RealmWriteScope
import realm.WriteMode
import app.core.runQueryOnIo as findAsync
import app.core.getOrCreate
import android.os.Bundle
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.productCategory
import com.valdadex.valdadex.models.productCategoryGetOrCreate
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.mongodb.kbson.BsonObjectId

private const val WORKING_ID = "working_search"
/**
 * Passes the receiver scope on as the explicit writeScope that the private builder threads through
 * every setter.
 */
fun RealmWriteScope.buildSearch(
    query: String?,
    productCategoryId: Int,
    searchRefinement: SearchRefinement? = null,
    isAutoTranslationEnabled: Boolean = false
): ValdadexSearch {
    return buildValdadexSearch(
        this,
        query,
        productCategoryId,
        searchRefinement,
        isAutoTranslationEnabled
    )
}

private fun buildValdadexSearch(
    writeScope: RealmWriteScope,
    query: String?,
    productCategoryId: Int,
    searchRefinement: SearchRefinement?,
    isAutoTranslationEnabled: Boolean = false
): ValdadexSearch {
    // Both the search and its SearchParams are copied into the realm before any setter runs, so
    // every setter that takes writeScope works on managed objects.
    return writeScope.copyToRealm(ValdadexSearch(), WriteMode.ALL).apply {
        resetSearch(writeScope)
        searchParams = writeScope.copyToRealm(SearchParams(), WriteMode.ALL).apply {
            this.isAutoTranslationEnabled = isAutoTranslationEnabled
            setStatus(writeScope, SearchParams.Status.active)
            setQueryAndBuildHashcode(writeScope, query)
            useStoredSortingPreference(writeScope)
            // Zero or a negative id leaves the params without a category.
            if (productCategoryId > 0) {
                setProductCategory(writeScope.productCategory(productCategoryId))
            }
            searchRefinement?.let {
                // Only the first refinement value is applied, and a refinement with an empty value
                // list adds nothing.
                if (it.refinementValues.isNotEmpty())
                    addRefinement(writeScope, it, it.refinementValues.first())
            }
            // The hash is rebuilt last because the query hash at the start does not yet cover the
            // sort, category and refinement set afterwards.
            buildHashCode(writeScope)
        }
    }
}

/**
 * Creates an empty managed search and leaves all of its setup to applyCampaignSearch.
 */
fun RealmWriteScope.buildCampaignSearch(
    campaign: Campaign,
    isAutoTranslationEnabled: Boolean
): ValdadexSearch {
    return copyToRealm(ValdadexSearch(), WriteMode.ALL).apply {
        applyCampaignSearch(this@buildCampaignSearch, campaign, isAutoTranslationEnabled)
    }
}

/**
 * Follows the same pattern as the campaign builder, but hands setup to applyCauseSearch.
 */
fun RealmWriteScope.buildCauseSearch(cause: Cause, isAutoTranslationEnabled: Boolean): ValdadexSearch {
    return copyToRealm(ValdadexSearch(), WriteMode.ALL).apply {
        applyCauseSearch(this@buildCauseSearch, cause, isAutoTranslationEnabled)
    }
}

/**
 * Unpacks the user's alias and id for the private overload.
 */
fun RealmWriteScope.buildUserSearch(
    user: User,
    isSavedSearchEmailEnabled: Boolean,
    isAutoTranslationEnabled: Boolean
): ValdadexSearch {
    return buildUserSearch(
        userAlias = user.alias,
        userId = user.id,
        isSavedSearchEmailEnabled = isSavedSearchEmailEnabled,
        isAutoTranslationEnabled = isAutoTranslationEnabled
    )
}

private fun RealmWriteScope.buildUserSearch(
    userAlias: String,
    userId: Int,
    isSavedSearchEmailEnabled: Boolean,
    isAutoTranslationEnabled: Boolean
): ValdadexSearch {
    // Builds a seller search sorted by relevance in ascending order; unlike buildSearch, it makes
    // no buildHashCode call.
    return copyToRealm(ValdadexSearch(), WriteMode.ALL).apply {
        resetSearch(this@buildUserSearch)
        setSavedSearchEmailEnabled(isSavedSearchEmailEnabled)
        searchParams = copyToRealm(SearchParams(), WriteMode.ALL).apply {
            this.isAutoTranslationEnabled = isAutoTranslationEnabled
            setStatus(
                this@buildUserSearch,
                SearchParams.Status.active
            )
            sellerAlias = userAlias
            sellerId = userId
            sortOrder = SortTypes.RELEVANCE.type
            ascending = true
        }
    }
}

fun RealmWriteScope.buildUserListingsSearch(
    user: User,
    searchParamsHashCode: Int,
    useSavedSortOrder: Boolean,
    sortOrder: String?,
    isAutoTranslationEnabled: Boolean
): ValdadexSearch {
    // When searchParamsDeepCopyFromHash returns null, the let block is skipped, so the search
    // keeps no params and none of the listing fields are set.
    return copyToRealm(ValdadexSearch(), WriteMode.ALL).apply {
        resetSearch(this@buildUserListingsSearch)
        // -1 means there are no stored search params to copy from
        (if (searchParamsHashCode == -1) {
            copyToRealm(SearchParams(), WriteMode.ALL)
        } else {
            searchParamsDeepCopyFromHash(
                searchParamsHashCode,
                null
            )
        })?.let {
            setSearchParams(this@buildUserListingsSearch, it)
            it.isAutoTranslationEnabled = isAutoTranslationEnabled
            it.setStatus(this@buildUserListingsSearch, SearchParams.Status.active)
            it.isUserListings = true
            it.sellerId = user.id
            it.sellerAlias = user.alias
            if (sortOrder != null) {
                it.sortOrder = sortOrder
            }
            // This call comes after any explicit sortOrder, so the stored preference is applied
            // last when both are given.
            if (useSavedSortOrder) {
                it.useStoredSortingPreference(this@buildUserListingsSearch)
            }
        }
    }
}

/**
 * Each change emits the first match, and map unwraps it to null while no object has that objectId.
 */
fun Realm.observeValdadexSearch(objectId: BsonObjectId): Flow<ValdadexSearch?> {
    return query(ValdadexSearch::class, "objectId == $0", objectId)
        .first()
        .asFlow()
        .map { it.obj }
}

/**
 * Returns null when no search has this searchId.
 */
fun RealmWriteScope.valdadexSearchFromSearchId(searchId: String): ValdadexSearch? {
    return query(ValdadexSearch::class, "searchId == $0", searchId)
        .first()
        .find()
}

fun RealmWriteScope.valdadexSearchFromSearchIdNonNull(
    searchId: String,
    categoryId: Int
): ValdadexSearch {
    // The builder lambda creates a search with empty params and sets no searchId on it.
    return getOrCreate(query(ValdadexSearch::class, "searchId == $0", searchId).first()) {
        copyToRealm(ValdadexSearch(), WriteMode.ALL).apply {
            this.searchParams = copyToRealm(SearchParams(), WriteMode.ALL)
            // A negative id means no category; 0 is never stored as one.
            if (categoryId > 0) {
                // Here the category comes from productCategoryGetOrCreate, while buildSearch uses
                // productCategory.
                this.searchParams?.setProductCategory(this@valdadexSearchFromSearchIdNonNull.productCategoryGetOrCreate(categoryId))
            }
        }
    }
}

/**
 * Returns null for a null bundle, a bundle without a "searchId" string, or an id that matches
 * nothing.
 */
fun RealmWriteScope.valdadexSearchFromBundle(bundle: Bundle?): ValdadexSearch? {
    return bundle?.let { arguments ->
        arguments.getString("searchId")?.let { searchId ->
            query(ValdadexSearch::class, "searchId == $0", searchId)
                .first()
                .find()
        }
    }
}

/**
 * Does the same lookup as the write-scope version, but queries the live Realm through the suspend
 * findAsync.
 */
suspend fun Realm.valdadexSearchFromBundle(bundle: Bundle?): ValdadexSearch? {
    return bundle?.let { arguments ->
        arguments.getString("searchId")?.let { searchId ->
            query(ValdadexSearch::class, "searchId == $0", searchId)
                .first()
                .findAsync()
        }
    }
}

/**
 * Suspend counterpart of the write-scope searchId lookup, also returning null when nothing
 * matches.
 */
suspend fun Realm.valdadexSearchFromSearchId(searchId: String): ValdadexSearch? {
    return query(ValdadexSearch::class, "searchId == $0", searchId)
        .first()
        .findAsync()
}
