/*
 * Builds each start-screen listing section as a Realm query wrapped in realmFlow, and itemsLimit
 * caps every query at twelve results. Wishlist and recently viewed filter against the synced date
 * or time from ServiceManager. The last-chance and recommendation queries filter on a single
 * boolean flag, then sort by a date field in ascending order.
 */
package com.valdadex.valdadex.screens.start.local

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.CoroutineUtils.realmFlow

import io.realm.Realm
import io.realm.Sort

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class StartRealmDataStore @Inject constructor(
    private val realm: Realm,
    private val serviceManager: ServiceManager
) : StartRealmDao {
    private val itemsLimit = 12L

    /**
     * Keeps wishlisted listings that are not in the ended state and whose end date is after the
     * synced date, with the soonest ending first.
     */
    override fun getWishlist(): Flow<List<ItemListing>> = realmFlow {
        realm.where(ItemListing::class.java)
            .equalTo(ItemListing::displayInWishList.name, true)
            .notEqualTo(ItemListing::stateString.name, ItemListing.ApiState.ended.name)
            .greaterThan(ItemListing::endDate.name, serviceManager.syncedDate)
            .sort(ItemListing::endDate.name, Sort.ASCENDING)
            .limit(itemsLimit)
            .findAll()
    }

    override fun getLastChance(): Flow<List<ItemListing>> = realmFlow {
        realm.where(ItemListing::class.java)
            .equalTo(ItemListing::markedAsClosingSoon.name, true)
            .sort(ItemListing::endDate.name, Sort.ASCENDING)
            .limit(itemsLimit)
            .findAll()
    }

    override fun getLastChanceRecommendations(): Flow<List<ItemListing>> = realmFlow {
        realm.where(ItemListing::class.java)
            .equalTo(ItemListing::isRecommendedLastChance.name, true)
            .sort(ItemListing::endDate.name, Sort.ASCENDING)
            .limit(itemsLimit)
            .findAll()
    }

    /**
     * Sorting updatedAt in ascending order puts the recommendations updated longest ago first.
     */
    override fun getEndlessRecommendations(): Flow<List<ItemListing>> = realmFlow {
        realm.where(ItemListing::class.java)
            .equalTo(ItemListing::isRecommended.name, true)
            .sort(ItemListing::updatedAt.name, Sort.ASCENDING)
            .limit(itemsLimit)
            .findAll()
    }

    /**
     * The cutoff is four days before syncedTime; for example, a syncedTime of 1,000,000,000 ms
     * gives 654,400,000 ms. Listings whose seller userId equals this user or 0 are dropped, and
     * the most recently viewed come first.
     */
    override fun getRecentlyViewed(userId: Int): Flow<List<ItemListing>> = realmFlow {
        realm.where(ItemListing::class.java)
            .greaterThan(ItemListing::lastViewed.name,
                Date(serviceManager.syncedTime - TimeUnit.DAYS.toMillis(4)))
            .notEqualTo("${ItemListing::seller.name}.userId", userId)
            .notEqualTo("${ItemListing::seller.name}.userId", 0L)
            .sort(ItemListing::lastViewed.name, Sort.DESCENDING)
            .limit(itemsLimit)
            .findAll()
    }
}
