/*
 * Stores a saved search as a Realm object and converts it to and from a ValdadexSearch, JSON and
 * display text. The MutableRealm extension methods do their work inside a write and first resolve
 * this object with findLatest. The plain forms of those methods wrap them in modelWrite or
 * modelChange so Java callers can use them. savedSearchFromJson reuses or creates a stored search
 * by id and then fills its fields. Lookups by parameter hash, and by seller, skip searches flagged
 * as removing.
 */
package com.valdadex.valdadex.models.search

import android.os.Bundle
import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import push.Strings
import resources.R
import app.text2.TextUtils2 as TextChecks
import android.text.TextUtils.isEmpty as isNullOrEmptyText
import realm.RealmWriteScope
import api.GsonObjectWrapper
import app.core.getOrCreateWith
import com.valdadex.valdadex.models.modelChange
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.models.wrapped

open class SavedSearch : RealmObject {
    fun interface Callback {
        fun onResult(success: Boolean, code: Int, message: String?, savedSearch: SavedSearch?)
    }

    fun interface ListCallback {
        fun onResult(success: Boolean, code: Int, message: String?, results: @JvmSuppressWildcards List<SavedSearch>)
    }

    /**
     * savedSearchFromJson returns null for an id of 0, so stored searches it creates never have
     * searchId 0.
     */
    @PrimaryKey
    var searchId: Int = 0

    var name: String? = null
    var dummyName: String? = null
    var query: String? = null
    var categoryName: String? = null
    var emailNotifications: Boolean = false
    var pushNotifications: Boolean = false
    /**
     * fromSearch (by default), fromUser and savedSearchFromSearch ignore searches with this flag
     * set; savedSearchFromJson clears it.
     */
    var removing: Boolean = false
    var seller: User? = null
    /**
     * Set from the first seller member id in the parameters, or -1 when there is none; fromUser
     * matches on it.
     */
    var sellerId: Int = 0

    var resultCount: Int = 0
    var lastUpdated: Long = 0
    var searchParams: SearchParams? = null
    var isEmailNotificationsAllowed: Boolean = false

    fun getHashCode(): Int {
        // Falls back to searchId when there are no parameters.
        val hashCode = searchParams?.hashCode ?: searchId
        return hashCode
    }

    fun getDisplayName(): String {
        // First match wins: a query is wrapped in double quotes (shoes gives "shoes"), then the
        // seller alias, then the name, then the generic seller string.
        return when {
            TextChecks.hasText(query) -> "\"$query\""
            TextChecks.hasText(searchParams?.sellerAlias) -> searchParams?.sellerAlias ?: ""
            TextChecks.hasText(name) -> name ?: ""
            else -> Strings.getString(R.string.seller)
        }
    }

    fun getId(): Int {
        return searchId
    }

    fun isPushNotificationsEnabled(): Boolean {
        return pushNotifications
    }

    fun isEmailNotificationsEnabled(): Boolean {
        return emailNotifications
    }

    fun MutableRealm.updateNotifications(pushNotifications: Boolean, emailNotifications: Boolean): SavedSearch? {
        // Returns null when this object no longer exists in the realm, so nothing is written.
        val savedSearch = findLatest(this@SavedSearch) ?: return null

        savedSearch.emailNotifications = emailNotifications
        savedSearch.pushNotifications = pushNotifications

        return savedSearch
    }

    fun MutableRealm.updateWithSearch(valdadexSearch: ValdadexSearch): SavedSearch? {
        val realmSearch = findLatest(this@SavedSearch) ?: return null
        val search = findLatest(valdadexSearch)
        // If the search has no parameters, nothing is changed and null is returned.
        val params = search?.searchParams?.deepCopy(this) ?: return null
        realmSearch.searchParams = params

        // The name falls back to the query, then to the selected category's name, then to an empty
        // string, so it is never left null.
        if (isNullOrEmptyText(realmSearch.name)) {
            realmSearch.name = params.query
        }
        if (isNullOrEmptyText(realmSearch.name) && params.selectedProductCategory != null) {
            realmSearch.name = params.selectedProductCategory?.name
        }
        if (isNullOrEmptyText(realmSearch.name)) {
            realmSearch.name = ""
        }

        return realmSearch
    }

    fun MutableRealm.asSearch(): ValdadexSearch? {
        val savedSearch = findLatest(this@SavedSearch) ?: return null

        // The fresh search is reset first and then linked back to this saved search's id.
        val search = ValdadexSearch().apply {
            resetSearch(this@asSearch)
            savedSearchId = savedSearch.searchId
        }

        // After copying in, the parameters are replaced with a deepCopy of the saved ones, and the
        // e-mail flag is taken from isEmailNotificationsAllowed.
        return copyToRealm(search, UpdatePolicy.ALL).apply {
            savedSearch.searchParams?.let {
                searchParams = it.deepCopy(this@asSearch)
            }
            savedSearchEmailEnabled = savedSearch.isEmailNotificationsAllowed
        }
    }

    // ---- realm-java style forms, called by SearchManager.java ----

    /** A new stored search with copies of these parameters, or null once this is deleted. */
    fun asSearch(): ValdadexSearch? = modelWrite { val realm = this; realm.asSearch() }

    fun updateWithSearch(realm: io.realm.Realm?, search: ValdadexSearch): SavedSearch? =
        modelWrite { val scope = this; scope.updateWithSearch(search) }

    fun updateNotifications(pushNotifications: Boolean, emailNotifications: Boolean): SavedSearch? =
        modelWrite { val scope = this; scope.updateNotifications(pushNotifications, emailNotifications) }

    fun setRemoving(removing: Boolean, commit: Boolean) = modelChange(commit) { this.removing = removing }

    /** The e-mail notifications flag (the one the notifications request sends). */
    fun setNotificationsEnabled(enabled: Boolean, commit: Boolean) = modelChange(commit) { emailNotifications = enabled }

    companion object {
        /** Parses a saved search; see savedSearchFromJson. */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: com.evdelix.apimanager.GsonObject?, commit: Boolean): SavedSearch? =
            modelWrite { savedSearchFromJson(json?.wrapped()) }

        /** The saved search with the same parameters hash; searches being removed are skipped unless [skipRemoving] is false. */
        @JvmStatic
        @JvmOverloads
        fun fromSearch(realm: io.realm.Realm?, search: ValdadexSearch?, skipRemoving: Boolean = true): SavedSearch? {
            // Returns null when the search or its parameters are null.
            val hash = search?.searchParams?.buildTempHashCode() ?: return null
            val byHash = modelRealm.query(SavedSearch::class, "searchParams.hashCode == $0", hash)
            // With skipRemoving false, a search that is being removed can also be returned.
            return (if (skipRemoving) byHash.query("removing != $0", true) else byHash).first().find()
        }

        /** The saved search that follows this seller, skipping ones being removed. */
        @JvmStatic
        fun fromUser(realm: io.realm.Realm?, user: User): SavedSearch? =
            modelRealm.query(SavedSearch::class, "sellerId == $0 AND removing != $1", user.id, true).first().find()
    }

    fun asBundle(): Bundle {
        return Bundle().also {
            it.putInt("SEARCH_ID", getId())
        }
    }

    fun getDisplayTitle(): String {

        // A non-empty categoryName is used only when the parameters have no query. Otherwise the
        // display name is returned, so query shoes with category Bags gives "shoes".
        val noQuery = searchParams?.query.isNullOrEmpty()
        val catName = categoryName?.takeIf {
            noQuery && it.isNotEmpty()
        } ?: ""

        return when {
            catName.isEmpty() -> return getDisplayName()
            else -> catName
        }

    }

    // Describes the selected categories; empty when the display name already contains the category.
    fun getCategoriesInfoString(): String {

        val categoryNames = searchParams?.productCategoryNames
        // Reached when the names list is null or non-empty. Non-empty names are joined without
        // duplicates, so [Shoes, Shoes, Bags] gives "Shoes, Bags". Null names give an empty
        // string.
        if (categoryNames == null || categoryNames.isNotEmpty()) {
            if (TextChecks.hasText(categoryName) && getDisplayName().contains(checkNotNull(categoryName))) {
                return ""
            }
            return searchParams?.productCategoryNames?.distinct()?.joinToString(", ") ?: ""
        }

        // Only an empty names list gets here. The text then depends on the category count: 0 gives
        // all, 1 gives one, and any other size, null included, gives multiple.
        if (!TextChecks.hasText(categoryName)) {
            return when {
                searchParams?.productCategories?.size == 0 -> Strings.getString(R.string.all_categories)
                searchParams?.productCategories?.size == 1 -> Strings.getString(R.string.one_category)
                else -> Strings.getString(R.string.multiple_categories)
            }
        }
        // The category is hidden when the display name already shows it.
        if (getDisplayName().contains(categoryName!!)) {
            return ""
        }
        return categoryName ?: ""
    }

    fun getFilterString(): String {
        var filterString = getCategoriesInfoString()
        val refinementValue = searchParams?.refinementValuesAsString

        // Refinements are added in parentheses. A space is put in only when there is category
        // text: "Shoes" and size 9 give "Shoes (size 9)", and an empty text gives "(size 9)".
        if (refinementValue?.isNotEmpty() == true) {
            val separator = if (filterString.isNotEmpty()) " " else ""
            filterString += separator + "($refinementValue)"
        }

        return filterString
    }

    /**
     * Picks text the same way as getDisplayTitle, then removes double quotes, so a query chip
     * shows shoes rather than "shoes".
     */
    fun toChipDisplayText(): String {
        val catName = categoryName?.takeIf {
            searchParams?.query.isNullOrEmpty() && it.isNotEmpty()
        } ?: ""
        val chipText = if(catName.isNotEmpty()) {
            catName
        } else {
            getDisplayName()
        }
        return chipText.replace("\"","")
    }
}

private const val KEY_SEARCH_ID = "SEARCH_ID"

/**
 * chipDisplayText is worked out at the time of the call, so it does not follow later changes to
 * the object.
 */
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
    // A missing id or an id of 0 gives null.
    val searchId = json.getIntOrNull("id")
        ?.takeIf { it != 0 }
        ?: return null

    // Reuse the stored search with this id, or create a new one
    val search: SavedSearch = getOrCreateWith(
        query(SavedSearch::class, "searchId == $0", searchId).first()
    ) {
        copyToRealm(SavedSearch().apply {
            this.searchId = searchId
        })
    }

    // Set to the current time on every parse, even when no field changes.
    search.lastUpdated = System.currentTimeMillis()
    // The current value is passed as the fallback for each of these fields.
    search.name = json.getStringOrFallback("name", search.name)
    search.categoryName = json.getStringOrFallback("categoryName", search.categoryName)
    search.resultCount = json.getInt("resultCount", search.resultCount)
    // Cleared so that a search returned by the server can be found again by the lookups that skip
    // removing ones.
    search.removing = false

    json.getSafeObject("notifications").apply {
        search.emailNotifications = getBoolean("email", search.emailNotifications)
        search.pushNotifications = getBoolean("push", search.pushNotifications)
    }

    json.getSafeObject("searchParams").apply {
        // Parameters are built only when none are stored yet; later parses keep the existing
        // parameters.
        if (search.searchParams == null) {
            search.searchParams = searchParamsFromSavedSearchJson(search, this)
        }
    }

    // The query, seller and sellerId are always taken from the stored parameters. The seller is
    // looked up only when there is an alias; otherwise the previous seller stays.
    search.searchParams?.let {
        search.query = it.query
        if (!it.sellerAlias.isNullOrEmpty()) {
            search.seller = query(User::class, "alias == $0", it.sellerAlias).first().find()
        }
        search.sellerId = it.sellerMemberIds.firstOrNull() ?: -1
    }

    return search
}

fun RealmWriteScope.savedSearchFromSearch(
    search: ValdadexSearch?
): SavedSearch? {
    // Same match as fromSearch with skipRemoving, but run in the caller's write scope. Returns
    // null when the search or its parameters are null.
    return search
        ?.searchParams?.buildTempHashCode()
        ?.let {
            query(SavedSearch::class, "removing != $0", true)
                .query("searchParams.hashCode == $0", it)
                .first()
                .find()
        }
}

fun List<SavedSearch>.sortByDisplayText(): List<SavedSearch> {
    // Returns a new list sorted case-insensitively by chip text, so "Bags" sorts before "shoes".
    return this.sortedWith { lhs, rhs ->
        lhs.toChipDisplayText().lowercase().compareTo(rhs.toChipDisplayText().lowercase())
    }
}
