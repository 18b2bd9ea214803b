/*
 * Keeps a search, a pending search, a user and a campaign as Deferred values loaded in the
 * background from Realm or a Bundle, plus three display flags. Changes to the search or the flags
 * call recomputeDeferreds, which rebuilds hasListingsDeferred and validDeferred as async jobs that
 * await the current search. The Now accessors and snapshot block the calling thread with
 * runBlocking around raceAwait. runSearch and restoreSearch chain onto the previous search
 * deferred, so their results build on each other in call order.
 */
package app.search

import android.os.Bundle
import io.realm.kotlin.Realm as j_2
import app.core.raceAwait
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
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds search state: current search, pending search, user, campaign, and filter flags.
 * Recomputes hasListings and valid when search or flags change.
 */
internal class SearchHolder(
    private val scope: CoroutineScope,
    private val realm: j_2,
) {
    /**
     * Starts as an already completed null, so awaiting it before any load finishes at once with
     * null.
     */
    var searchDeferred: Deferred<ValdadexSearch?> = CompletableDeferred(null)
        private set
    var pendingSearch: Deferred<ValdadexSearch?> = CompletableDeferred(null)
        private set

    var userDeferred: Deferred<User?> = CompletableDeferred(null)
        private set
    var campaignDeferred: Deferred<Campaign?> = CompletableDeferred(null)
        private set

    var showSold = false
        private set
    var showUnsold = false
        private set
    var showEnded = false
        private set

    var validDeferred: Deferred<Boolean> = CompletableDeferred(false)
        private set
    var hasListingsDeferred: Deferred<Boolean> = CompletableDeferred(false)
        private set

    val isUnsoldExcluded: Boolean get() = !showUnsold

    val snapshot: Triple<ValdadexSearch?, User?, Campaign?>
        get() = Triple(
            getSearchNow(),
            userNow,
            campaignNow,
        )

    /**
     * Replaces both derived deferreds instead of updating them, so callers holding an older
     * reference keep the result for the old search and flags.
     */
    private fun recomputeDeferreds() {
        hasListingsDeferred = scope.async {
            // With no search, hasListingsDeferred is false and validDeferred then becomes false
            // too.
            val search = searchDeferred.await() ?: return@async false
            !search.itemListings.isNullOrEmpty()
        }
        validDeferred = scope.async {
            // Example: showEnded true, showSold and showUnsold false, and a search with one
            // listing gives true; setting either showSold or showUnsold gives false regardless of
            // listings.
            if (showUnsold || showSold) return@async false
            hasListingsDeferred.await() && showEnded
        }
    }

    fun loadSearchById(searchId: String) {
        searchDeferred = scope.async {
            valdadexSearchFromSearchId(realm, searchId)
        }
        recomputeDeferreds()
    }

    fun runSearch(
        query: String,
        searchUser: User?,
        productCategory: ProductCategory?,
        campaign: Campaign?,
        searchIsSold: Boolean,
        sortByEndingNewest: Boolean,
    ) {
        // Captured before reassignment because the async body would otherwise read searchDeferred
        // after it has changed and await its own deferred forever.
        val prevSearchDeferred = searchDeferred
        searchDeferred = scope.async {
            // Without a current search no write is made and the new search is null.
            val search = prevSearchDeferred.await() ?: return@async null
            safeWriteOne(realm) {
                // If findLatest yields null the write returns null and the search becomes null.
                val search = findLatest(search) ?: return@safeWriteOne null
                search.updateSearchInfo(
                    this,
                    query,
                    searchUser,
                    productCategory,
                    campaign,
                    searchIsSold,
                    sortByEndingNewest,
                )
                return@safeWriteOne search
            }
        }
        recomputeDeferreds()
    }

    fun setPendingSearch(search: ValdadexSearch?) {
        pendingSearch = CompletableDeferred(search)
    }

    /**
     * Blocks the caller's thread until raceAwait returns, so calling this on a thread that the
     * scope's coroutines need can stall it.
     */
    fun getSearchNow(): ValdadexSearch? = runBlocking { searchDeferred.raceAwait() }

    fun getPendingSearchNow(): ValdadexSearch? = runBlocking { pendingSearch.raceAwait() }

    private val userNow get() = runBlocking { userDeferred.raceAwait() }
    private val campaignNow get() = runBlocking { campaignDeferred.raceAwait() }

    fun loadFromBundle(bundle: Bundle?) {
        userDeferred = scope.async { userFromBundle(realm, bundle) }
        campaignDeferred = scope.async { campaignFromBundle(realm, bundle) }
    }

    fun restorePendingSearch() {
        // After this, searchDeferred and pendingSearch refer to the same deferred.
        searchDeferred = pendingSearch
        recomputeDeferreds()
    }

    fun loadCampaign(campaignId: String) {
        campaignDeferred = scope.async { campaignGetFromId(realm, campaignId) }
    }

    /**
     * The defaults read the current values, so naming one flag leaves the other two as they are.
     */
    fun setFlags(showSold: Boolean = this.showSold, showUnsold: Boolean = this.showUnsold, showEnded: Boolean = this.showEnded) {
        this.showSold = showSold
        this.showUnsold = showUnsold
        this.showEnded = showEnded
        recomputeDeferreds()
    }

    fun setSearch(search: ValdadexSearch?) {
        searchDeferred = CompletableDeferred(search)
        recomputeDeferreds()
    }

    fun setSearchAndSave(search: ValdadexSearch) {
        searchDeferred = CompletableDeferred(search)
        // The given search becomes current at once, while an unsold copy is written in the
        // background into pendingSearch for a later restorePendingSearch.
        pendingSearch = scope.async {
            safeWriteOne(realm) {
                search.unsoldCopy(this)
            }
        }
        recomputeDeferreds()
    }

    fun restoreSearch(savedState: Bundle): Job {
        return scope.launch {
            // Read inside the launched coroutine, so it is whatever search is current when the
            // coroutine starts, not when restoreSearch was called.
            val prevSearchDeferred = searchDeferred
            searchDeferred = scope.async {
                // The Bundle is used only when that previous search is null.
                prevSearchDeferred.await() ?: valdadexSearchFromBundle(realm, savedState)
            }
            recomputeDeferreds()
        }
    }
}
