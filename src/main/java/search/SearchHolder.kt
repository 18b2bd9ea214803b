package search

import android.os.Bundle
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.campaign.campaignFromBundle
import com.valdadex.valdadex.models.campaign.campaignGetFromId
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.valdadexSearchFromBundle
import com.valdadex.valdadex.models.search.valdadexSearchFromSearchId
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.userFromBundle
import io.realm.kotlin.Realm
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async

/**
 * The search results screen's state: the search, its related search, the user and campaign it is
 * for, and the panel flags that decide whether the sticky button is shown. Each value is a Deferred
 * so readers wait for loads that are still running.
 */
internal class SearchHolder(
    private val scope: CoroutineScope,
    private val realm: Realm,
) {
    var searchDeferred: Deferred<ValdadexSearch?> = CompletableDeferred(null)
        private set
    var relatedSearchDeferred: Deferred<ValdadexSearch?> = CompletableDeferred(null)
        private set
    var userDeferred: Deferred<User?> = CompletableDeferred(null)
        private set
    var campaignDeferred: Deferred<Campaign?> = CompletableDeferred(null)
        private set

    /** True when the search has listings and neither the filters nor the cards panel is open. */
    var validDeferred: Deferred<Boolean> = CompletableDeferred(false)
        private set

    var isSellerSearch = false
        private set
    private var filtersOpen = false
    private var cardsOpen = false

    /** The search if it has been loaded, without waiting. */
    val searchNow: ValdadexSearch? get() = searchDeferred.completedOrNull()
    val relatedSearchNow: ValdadexSearch? get() = relatedSearchDeferred.completedOrNull()

    fun snapshot(): Triple<ValdadexSearch?, User?, Campaign?> =
        Triple(searchNow, userDeferred.completedOrNull(), campaignDeferred.completedOrNull())

    private fun recomputeValid() {
        val search = searchDeferred
        validDeferred = scope.async {
            val hasListings = search.await()?.itemListings?.isNotEmpty() == true
            hasListings && !filtersOpen && !cardsOpen
        }
    }

    /** Omitted flags keep their values. */
    fun updateFlagsWithDefaults(
        filtersOpen: Boolean = this.filtersOpen,
        cardsOpen: Boolean = this.cardsOpen,
        isSellerSearch: Boolean = this.isSellerSearch,
    ) {
        this.filtersOpen = filtersOpen
        this.cardsOpen = cardsOpen
        this.isSellerSearch = isSellerSearch
        recomputeValid()
    }

    fun setSearch(search: ValdadexSearch?) {
        searchDeferred = CompletableDeferred(search)
        recomputeValid()
    }

    fun setRelatedSearch(search: ValdadexSearch) {
        relatedSearchDeferred = CompletableDeferred(search)
    }

    fun loadSearchById(searchId: String) {
        searchDeferred = scope.async { realm.write { valdadexSearchFromSearchId(searchId) } }
        recomputeValid()
    }

    /** Sets the query, user, category and campaign on the current search; a missing search stays missing. */
    fun runSearch(
        query: String,
        user: User?,
        productCategory: ProductCategory?,
        campaign: Campaign?,
        searchIsSold: Boolean,
        sortByEndingNewest: Boolean,
    ) {
        // The old deferred is read before it is replaced, so the new one does not wait on itself.
        val previous = searchDeferred
        searchDeferred = scope.async {
            val search = previous.await() ?: return@async null
            safeWriteOne(realm) {
                findLatest(search)?.updateSearchInfo(this, query, user, productCategory, campaign, searchIsSold, sortByEndingNewest)
            }
        }
        recomputeValid()
    }

    /** The user and campaign saved with the screen's state. */
    fun loadFromBundle(bundle: Bundle) {
        userDeferred = scope.async { userFromBundle(realm, bundle) }
        campaignDeferred = scope.async { realm.campaignFromBundle(bundle) }
    }

    /** The saved search, unless a search is already set. */
    fun restoreSearch(savedState: Bundle) {
        val previous = searchDeferred
        searchDeferred = scope.async { previous.await() ?: realm.valdadexSearchFromBundle(savedState) }
        recomputeValid()
    }

    fun loadCampaign(campaignId: String) {
        campaignDeferred = scope.async { realm.campaignGetFromId(campaignId) }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> Deferred<T?>.completedOrNull(): T? =
        if (isCompleted && !isCancelled) getCompleted() else null
}
