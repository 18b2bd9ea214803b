/*
 * Clears locally stored Realm data in a fixed order of write transactions: search category
 * suggestions, purchase shipment data, stale searches and old endless-item rows. When asked, it
 * then also deletes a long list of model types and resets per-listing and per-user flags. A mutex
 * with an owner token lets only one cleanup run at a time, and callers that find it busy return at
 * once. Each step adds a name and count pair to a shared list, counted before the rows are
 * deleted.
 */
package push

import io.realm.kotlin.Realm
import app.log.recordTagged
import app.prefs.dateToRealmInstant
import app.realm.util.safeWrite
import app.realm.util.forEachItem
import com.valdadex.valdadex.data.entities.valdadex.content.ShopVariant
import com.valdadex.valdadex.models.CommissionResponse
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.attributes.AttributeValueWarningLabel
import com.valdadex.valdadex.models.campaign.CampaignLink
import com.valdadex.valdadex.models.campaign.CampaignMedia
import com.valdadex.valdadex.models.campaign.CampaignMediaPosts
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingPredraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingInformationV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProviderV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingAlertV3
import com.valdadex.valdadex.models.events.Event2
import com.valdadex.valdadex.models.item.EndlessItems
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PhotoResource
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.item.PurchaseCombinedState
import com.valdadex.valdadex.models.item.PurchaseDispute
import com.valdadex.valdadex.models.item.PurchaseDownloadLinks
import com.valdadex.valdadex.models.item.PurchaseExternalLinks
import com.valdadex.valdadex.models.item.PurchaseQrCode
import com.valdadex.valdadex.models.item.PurchaseRefund
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseShipment
import com.valdadex.valdadex.models.item.PurchaseShipmentAgent
import com.valdadex.valdadex.models.item.PurchaseShipmentEvent
import com.valdadex.valdadex.models.item.PurchaseShipmentItem
import com.valdadex.valdadex.models.item.PurchaseValdadexLinks
import com.valdadex.valdadex.models.item.PurchaseTransaction
import com.valdadex.valdadex.models.item.PurchaseTransactionState
import com.valdadex.valdadex.models.item.PurchaseUnpaidShipment
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.ShippingMethod
import com.valdadex.valdadex.models.makeoffer.OfferConfiguration
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.previoussearch.SearchedTerm
import com.valdadex.valdadex.models.referral.ReferralCode
import com.valdadex.valdadex.models.referral.ReferralConfiguration
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SavedSearchPreviewImage
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.selling.config.SellConfig
import com.valdadex.valdadex.models.user.ValdadexPackagingMeasurement
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.models.user.UserItemListing
import com.valdadex.valdadex.models.user.UserSettingsShippingProvider
import com.valdadex.valdadex.models.user.removeAllMes
import kotlinx.coroutines.sync.Mutex
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import dagger.Lazy

/**
 * Takes a clock, used only when resetting listing favourites, and a lazily resolved Realm, so the
 * database is looked up only after a run wins the lock.
 */
class DatabaseMaintenance(
    private val serverTimeProvider: Clock,
    private val realmKotlin: Lazy<Realm>,
) {
    /**
     * Age limit for EndlessItems rows: one day, which is 86,400,000 milliseconds.
     */
    private val retentionMillis = TimeUnit.DAYS.toMillis(1)
    /**
     * Guards runCleanup so that two runs never interleave their writes.
     */
    private val cleanupMutex = Mutex()

    /**
     * The searchHashes values are the searchParams hash codes of searches to keep; includeModels
     * decides whether the wider model reset runs after the four basic steps.
     */
    suspend fun runCleanup(
        includeModels: Boolean,
        searchHashes: List<Int>,
    ) {
        // Any Exception thrown here ends the run quietly, including one from resolving the Realm
        // or from a write that has no inner catch.
        try {
            // A fresh owner token per call ties the later unlock to the lock this call took.
            val token = UUID.randomUUID()
            // tryLock does not suspend; if another run holds the lock, this call returns without
            // doing any work.
            if (!cleanupMutex.tryLock(token)) {
                return
            }

            try {
                // The Realm is resolved only after the lock is held.
                val realm = realmKotlin.get()
                // Collects one name and count pair per cleaned type, across all steps of this run.
                val total = mutableListOf<Pair<String, Any>>()

                // Each of these steps opens its own write, so a failure in a later step leaves the
                // earlier deletions in place.
                cleanSearchCategorySuggestions(realm, total)
                cleanPurchaseShipments(realm, total)
                cleanValdadexSearches(realm, total, searchHashes)
                cleanEndlessItems(realm, total)
                // The return still passes through the finally block below, so the lock is released
                // on this path too.
                if (!includeModels) {
                    return
                }
                cleanModelsAndMessages(realm, total)
            } finally {
                // Unlocks with the same token that locked, on success, early return or exception
                // alike.
                cleanupMutex.unlock(token)
            }
        } catch (e: Exception) {
            // Ignore cleanup errors
        }
    }

    /**
     * Runs two writes: the first calls removeAllMes, the second deletes every listed type and then
     * clears flags on the User and ItemListing rows that remain.
     */
    private suspend fun cleanModelsAndMessages(
        target: Realm,
        total: MutableList<Pair<String, Any>>,
    ) {
        // Kept as its own write, so its changes stay committed even if the larger write below
        // fails.
        target.safeWrite { removeAllMes() }

        target.safeWrite {
            // All these types are counted and deleted inside one write, so they are removed
            // together or the whole block fails together.
            listOf(
                AttributeValueWarningLabel::class,
                CampaignLink::class,
                CampaignMedia::class,
                CampaignMediaPosts::class,
                ChatMessage::class,
                EndlessItems::class,
                MessageThread::class,
                OfferConfiguration::class,
                ProductCategory::class,
                Purchase::class,
                PurchaseCombinedState::class,
                PurchaseDispute::class,
                PurchaseDispute::class,
                PurchaseDownloadLinks::class,
                PurchaseExternalLinks::class,
                PurchaseOffer::class,
                PurchaseQrCode::class,
                PurchaseRefund::class,
                PurchaseRow::class,
                PurchaseShipment::class,
                PurchaseShipmentAgent::class,
                PurchaseShipmentEvent::class,
                PurchaseValdadexLinks::class,
                PurchaseTransaction::class,
                PurchaseTransactionState::class,
                PurchaseUnpaidShipment::class,
                PurchaseV2::class,
                SavedSearch::class,
                ShippingMethod::class,
                UserSettingsShippingProvider::class,
                ShopVariant::class,
                ValdadexPackagingMeasurement::class,
                UserFeedback::class,
                UserItemListing::class,
                Charity::class,
                CommissionResponse::class,
                Event2::class,
                DraftCampaign::class,
                DraftImage::class,
                DraftPayment::class,
                DraftShippingSelection::class,
                ListingDraft::class,
                ListingPredraft::class,
                ListingTemplate::class,
                PreviousSearch::class,
                ReferralCode::class,
                ReferralConfiguration::class,
                SavedSearchPreviewImage::class,
                SearchedTerm::class,
                SellConfig::class,
                ShippingAlertV3::class,
                ShippingInformationV3::class,
                ShippingProductV3::class,
                ShippingProviderV3::class,
                ShippingWeightV3::class,
            ).forEach { kClass ->
                val query = query(kClass)
                // simpleName is null for anonymous classes, and the Java name is then empty, which
                // gives the fixed fallback label.
                val name = kClass.simpleName ?: kClass.java.simpleName.ifEmpty { "Unknown class" }
                // Counting must come before delete, because the same query would count zero once
                // its rows are gone.
                total.add(name to query.count().find())
                delete(query)
            }

            // Users are kept rather than deleted; only the favourite flag is cleared through the
            // model's own setter.
            query(User::class, "isFavourite == $0", true).forEachItem {
                it.setFavourite(this, false)
            }
            // Unlike the User setter, this one also takes the clock passed to the constructor.
            query(ItemListing::class, "isFavourite == $0", true).forEachItem {
                it.setFavourite(this, false, serverTimeProvider)
            }
            query(ItemListing::class, "userHasBid == $0", true).forEachItem {
                it.clearUserHasBid(this)
            }
            query(ItemListing::class, "hidden == $0", true).forEachItem {
                it.setHidden(this, false)
            }
            // Matches listings whose _lastViewed is set at all, whatever its value.
            query(ItemListing::class, "_lastViewed != $0", null).forEachItem {
                it.resetLastViewed(this)
            }
            // Selects only listings that have at least one recommended category.
            query(ItemListing::class, "recommendedCategories.@size > 0").forEachItem {
                it.removeRecommendedCategories(this)
            }
            // Here the property is set directly instead of through a helper method taking the
            // write context.
            query(ItemListing::class, "isInShoppingCart == $0", true).forEachItem {
                it.isInShoppingCart = false
            }

            // Deletes only photo resources whose attached flag is false, leaving attached ones in
            // place.
            delete(query(PhotoResource::class, "attached == $0", false))
        }
    }

    /**
     * Clears four shipment-related types in four separate writes, each with its own catch, so one
     * failing type is logged and the next is still tried.
     */
    private suspend fun cleanPurchaseShipments(
        target: Realm,
        total: MutableList<Pair<String, Any>>,
    ) {
        target.safeWrite {
            try {
                // TRUEPREDICATE matches every object, so this selects the whole table.
                val query = query(PurchaseShipmentEvent::class, "TRUEPREDICATE")
                total.add("PurchaseShipmentEvent" to query.count().find())
                delete(query)
            } catch (e: Exception) {
                // The error is recorded with a tag and not rethrown, so runCleanup goes on to the
                // next step.
                recordTagged("DbMaintenanceManager", "Exception while cleaning up PurchaseShipmentEvents", e)
            }
        }

        target.safeWrite {
            try {
                val query = query(PurchaseShipmentAgent::class, "TRUEPREDICATE")
                total.add("PurchaseShipmentAgent" to query.count().find())
                delete(query)
            } catch (e: Exception) {
                recordTagged("DbMaintenanceManager", "Exception while cleaning up PurchaseShipmentAgents", e)
            }
        }

        target.safeWrite {
            try {
                val query = query(PurchaseShipmentItem::class, "TRUEPREDICATE")
                total.add("PurchaseShipmentItem" to query.count().find())
                delete(query)
            } catch (e: Exception) {
                recordTagged("DbMaintenanceManager", "Exception while cleaning up PurchaseShipmentItems", e)
            }
        }

        target.safeWrite {
            try {
                val query = query(PurchaseShipment::class, "TRUEPREDICATE")
                total.add("PurchaseShipment" to query.count().find())
                delete(query)
            } catch (e: Exception) {
                recordTagged("DbMaintenanceManager", "Exception while cleaning up PurchaseShipments", e)
            }
        }
    }

    /**
     * Empties the SearchCategorySuggestion table in one write, logging rather than rethrowing any
     * error.
     */
    private suspend fun cleanSearchCategorySuggestions(
        target: Realm,
        total: MutableList<Pair<String, Any>>,
    ) {
        target.safeWrite {
            try {
                val query = query(SearchCategorySuggestion::class, "TRUEPREDICATE")
                total.add("SearchCategorySuggestion" to query.count().find())
                delete(query)
            } catch (e: Exception) {
                recordTagged("DbMaintenanceManager", "Exception while cleaning up SearchCategorySuggestions", e)
            }
        }
    }

    /**
     * Deletes stored searches that are not ending-soon searches and whose parameter hash is not in
     * searchHashes, keeping only the latest one for each saved search.
     */
    private suspend fun cleanValdadexSearches(
        target: Realm,
        total: MutableList<Pair<String, Any>>,
        searchHashes: List<Int>,
    ) {
        target.safeWrite {
            // The second query narrows the first, so a search must pass both conditions to be a
            // candidate.
            val searches = query(ValdadexSearch::class, "searchParams.isEndingSoon == $0", false)
                .query("NOT searchParams.hashCode IN $0", searchHashes)
                .find()

            val searchesToDelete = pickSearchesToDelete(searches)

            // A ValdadexSearch entry goes into total only when at least one search is deleted.
            if (searchesToDelete.isNotEmpty()) {
                // The size is converted to Long so this entry matches the Long counts that the
                // other steps add.
                total.add("ValdadexSearch" to searchesToDelete.size.toLong())
            }

            searchesToDelete.forEach {
                // Each search is removed through its own deleteSearch with the write context, not
                // through a bulk delete.
                it.deleteSearch(this)
            }
        }
    }

    /**
     * Deletes EndlessItems rows whose _updatedAt is older than the retention window.
     */
    private suspend fun cleanEndlessItems(
        target: Realm,
        total: MutableList<Pair<String, Any>>,
    ) {
        target.safeWrite {
            // Uses the device clock, not the injected one; with a current time of 100,000,000,000
            // ms the cutoff is 99,913,600,000 ms.
            val cutOffDate = Date(Date().time - retentionMillis).dateToRealmInstant()
            // The comparison is strict, so a row updated exactly at the cutoff stays.
            val query = query(EndlessItems::class, "_updatedAt < $0", cutOffDate)
            total.add("EndlessItems" to query.count().find())
            delete(query)
        }
    }

    // Keeps the latest search of each saved search and returns all others.
    private fun pickSearchesToDelete(searches: List<ValdadexSearch>): Set<ValdadexSearch> {
        // Searches with no savedSearchId never reach the keep list, so every one of them ends up
        // in the delete set.
        val keep =
            searches
                .filterNotNull()
                .filter { search ->
                    search.savedSearchId != null
                }.groupBy { search ->
                    search.savedSearchId
                }.mapNotNull {
                    // Example: two searches for the same saved search with ids "5" and "12" keep
                    // "12"; "5" is returned for deletion.
                    it.value.findLatestSearch()
                }
        // Removal uses the objects' own equality, and the result is turned into a set, so
        // duplicates are dropped.
        return (searches - keep.toSet()).toSet()
    }

    private fun List<ValdadexSearch>.findLatestSearch(): ValdadexSearch? {
        // Returns null only for an empty list; groups from groupBy always hold at least one
        // element.
        return asSequence()
            .maxByOrNull {
                // An id that is not numeric counts as 0, so it loses to any positive numeric id;
                // among equal values maxByOrNull keeps the first one.
                it.id.toLongOrNull() ?: 0L
            }
    }
}
