/*
 * Clears cached Realm data: realmCleanUp deletes search category suggestions, events and searches
 * that are not ending soon, and on logout also clears user tables, resets per-user flags, trims
 * old listings and removes drafts. Each helper runs its own safeExecuteTransaction, so one step's
 * changes commit before the next step begins. Every helper appends (table name, count) pairs to a
 * shared printData list. The running flag on this singleton stops a second call from starting
 * while one is already in progress.
 */
package com.valdadex.valdadex.managers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PhotoResource
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.search.LocalSearchHistory
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.user.Event
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import io.realm.Realm
import io.realm.RealmModel
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmFileException
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

object DbMaintenanceManager {
    /**
     * The stale-listing purge in realmLogoutWork only runs when the ItemListing table holds more
     * than 2000 rows.
     */
    private const val ITEM_LISTING_CEILING = 2000
    private var running: Boolean = false
    /**
     * Five days in milliseconds (432,000,000 ms). Listings whose updatedAt is older than now minus
     * this value can be purged.
     */
    internal val LAST_UPDATED_THRESHOLD = TimeUnit.DAYS.toMillis(5)

    @JvmStatic
    fun realmCleanUp(logoutWork: Boolean, lastUserId: Int, callback: SingleVoidLiveEvent? = null) {
        if (running) {
            callback?.call()
            return
        }
        try {
            // This instance is checked for an open transaction. The helpers do their writes
            // through safeExecuteTransaction, not directly on this instance.
            val realmInstance = RealmManager.uiRealm()
            if (realmInstance.isInTransaction) {
                RLog.star(
                    "DBCleaning\n",
                    "Realm is not closed or is in transaction. Will not perform DB clean"
                )
                // This exit leaves running unchanged, but it still fires the callback.
                callback?.call()
                return
            }
            // The flag is set only after the transaction check has passed, so that early exit does
            // not mark a run as in progress.
            running = true
            val printData = ArrayList<Pair<String, Int>>()
            // The steps run in this order: suggestions, events, searches, and then the logout work
            // if requested.
            cleanUpSearchCategorySuggestions(realmInstance, printData)
            cleanUpEvents(realmInstance, printData)
            realmSearchCleanUp(realmInstance, printData)
            if (logoutWork) {
                realmLogoutWork(realmInstance, lastUserId, printData)
            }

            callback?.call()
            running = false
        } catch (e: RealmFileException) {
            RLog.star("DBCleaning\n", "Realm is open in another process: $e")

        }

    }


    private fun realmLogoutWork(realmInstance: Realm, lastUserId: Int, printData: ArrayList<Pair<String, Int>>) {
        // Runs before the transaction below opens, so its effect does not depend on that
        // transaction committing.
        User.removeAllMes()
        // Tables cleared on logout.
        val logoutList: List<Class<out RealmModel>> = listOf(
            Purchase::class.java,
            SavedSearch::class.java,
            ListingDraft::class.java,
            ListingTemplate::class.java,
            DraftContent::class.java,
            DraftShippingOption::class.java,
            DraftShippingSelection::class.java,
            DraftPayment::class.java,
            ChatMessage::class.java,
            MessageThread::class.java,
            Charity::class.java,
            LocalSearchHistory::class.java
        )
        // Clean up logout and less frequent tables.
        safeExecuteTransaction { realm ->
            logoutList.forEach {
                val result = realm.where(it).findAll()
                // Records only the simple class name, for example "Purchase" taken from the fully
                // qualified name.
                printData.add(Pair(it.name.substringAfterLast("."), result.size))

                result.deleteAllFromRealm()
            }
            // Reset favourites and other user-specific flags.
            realm.where(User::class.java)
                .equalTo("isFavourite", true)
                .findAll()
                .forEach { it.setFavourite(false, false) }
            // The listing flags are reset in place rather than deleted, so cached listings survive
            // the logout.
            realm.where(ItemListing::class.java)
                .equalTo("isFavourite", true)
                .findAll()
                .forEach { it.setFavourite(false, false) }
            realm.where(ItemListing::class.java)
                .equalTo("userHasBid", true)
                .findAll()
                .forEach { it.clearUserHasBid() }
            realm.where(ItemListing::class.java)
                .equalTo("hidden", true)
                .findAll()
                .forEach { it.setHidden(false, false) }
            realm.where(ItemListing::class.java)
                .isNotNull("lastViewed")
                .findAll()
                .forEach { it.resetLastViewed() }
            realm.where(ItemListing::class.java)
                .equalTo("isRecommended", true)
                .findAll()
                .forEach { it.setRecommended(false, false) }
            realm.where(ItemListing::class.java)
                .isNotEmpty("recommendedCategories")
                .findAll()
                .forEach { it.removeRecommendedCategories() }
            // The stale purge is skipped entirely when the table is at or below the ceiling.
            if (realm.where(ItemListing::class.java)
                    .count() > ITEM_LISTING_CEILING) {
                // Cleanup any ItemListing that was not updated in last threshold days.
                var deleteCount = 0
                val bidThreshold =
                    Date(System.currentTimeMillis() - LAST_UPDATED_THRESHOLD)
                for (itemListing in realm.where(ItemListing::class.java)
                    .lessThan("updatedAt", bidThreshold)
                    .findAll()) {
                    // The check happens before the increment, so counts 0 through 1000 all pass
                    // and at most 1001 listings are deleted in one run.
                    if (deleteCount > 1000) {
                        break
                    }
                    // Do not delete ItemListing user currently has bid on.
                    if (itemListing.userHasBid()) {
                        continue
                    }
                    // Don't delete the last user's own listings.
                    val sellerId = itemListing.seller?.id
                    // A lastUserId of 0 or less turns off this guard, so the previous user's old
                    // listings become eligible for deletion.
                    if (sellerId != null && lastUserId > 0 && sellerId == lastUserId) {
                        continue
                    }
                    deleteCount++
                    itemListing.deleteItemListing(false)
                }
                printData.add(Pair("ItemListing", deleteCount))
            }
            // Only photos with attached == false are removed. Attached photos stay with their
            // owners.
            val photoResource = realm.where(PhotoResource::class.java)
                .equalTo("attached", false)
                .findAll()
            printData.add(Pair("PhotoResources", photoResource.size))
            photoResource.deleteAllFromRealm()
            // SavedSearch was already cleared by the logoutList loop in this same transaction, so
            // the count recorded here is normally 0.
            val other = realm.where(SavedSearch::class.java).findAll()
            printData.add(Pair("SavedSearch", other.size))
            other.deleteAllFromRealm()
        }
        // Runs as a separate transaction after the main one commits. Of these tables, DraftImage
        // is the only one not already cleared above.
        realmDraftCleanUp(realmInstance, printData)
    }

    private fun format(name: String, count: Int): String {
        // Right-aligns the count in five columns and left-aligns the name in thirty, so ("Event",
        // 12) becomes "   12: Event" followed by padding.
        return String.format("%5s: %-30s \n", count, name)
    }

    private fun cleanUpSearchCategorySuggestions(realm: Realm, printData: ArrayList<Pair<String, Int>>) {
        safeExecuteTransaction {
            // RealmError is caught inside the transaction block and reported to Crashlytics, so a
            // failure here does not propagate out of realmCleanUp.
            try {
                // Queries the realm passed in as a parameter, not the lambda's own argument.
                val result = realm.where(SearchCategorySuggestion::class.java).findAll()
                printData.add(Pair("SearchCategorySuggestion", result.size))
                result.deleteAllFromRealm()
            } catch (e: RealmError) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    private fun cleanUpEvents(realm: Realm, printData: ArrayList<Pair<String, Int>>) {
        // Uses the same catch-and-report pattern as the suggestion cleanup, applied to the Event
        // table.
        safeExecuteTransaction {
            try {
                val result = realm.where(Event::class.java).findAll()
                printData.add(Pair("Event", result.size))
                result.deleteAllFromRealm()
            } catch (e: RealmError) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    private fun realmDraftCleanUp(realmInstance: Realm, printData: ArrayList<Pair<String, Int>>) {
        // These draft tables are cleared only on logout, because this method is called only from
        // realmLogoutWork.
        val draftList: List<Class<out RealmModel>> = listOf(
            DraftImage::class.java,
            DraftContent::class.java,
            DraftShippingSelection::class.java,
            ListingDraft::class.java,
            ListingTemplate::class.java
        )
        safeExecuteTransaction { realm ->
            draftList.forEach {
                val result = realm.where(it).findAll()
                printData.add(Pair(it.name.substringAfterLast("."), result.size))
                result.deleteAllFromRealm()
            }
        }
    }

    private fun realmSearchCleanUp(realmInstance: Realm, printData: ArrayList<Pair<String, Int>>) {
        // Keeps two kinds of searches: those with searchParams.isEndingSoon set to true, and those
        // whose id is in the current session.
        safeExecuteTransaction { realm ->
            val searchesToRemove = ArrayList<ValdadexSearch>()
            val currentSessionSearch =
                SearchManager.getInstance().sessionSearchIds
            // The query results are copied into a plain list, so the loop below walks a fixed set
            // while deleteSearch removes entries.
            searchesToRemove.addAll(
                realm.where(ValdadexSearch::class.java)
                    .notEqualTo("searchParams.isEndingSoon", true)
                    .findAll()
            )
            // This count covers every candidate search, including session searches that the loop
            // then skips, so it can exceed the number actually deleted.
            if (searchesToRemove.size > 0) printData.add(Pair("ValdadexSearch", searchesToRemove.size))
            searchesToRemove.forEach {
                if (!currentSessionSearch.contains(it.id)) it.deleteSearch()
            }
        }
    }
}
