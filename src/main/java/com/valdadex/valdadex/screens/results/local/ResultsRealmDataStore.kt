/*
 * Caches category recommendations in Realm and streams them back. Reads wrap a live query on the
 * recommendedCategories link in a callback flow; writes unlink the category from old listings,
 * then parse and link the new ones in one transaction.
 */
package com.valdadex.valdadex.screens.results.local

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.modelWrite
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive

class ResultsRealmDataStore @Inject constructor(private val realm: Realm) : ResultsRealmDao {

    // Get
    override fun getCategoryRecommendations(categoryId: Int): Flow<List<ItemListing>> = callbackFlow {
        val query = realm
            .where(ItemListing::class.java)
            .equalTo("recommendedCategories.id", categoryId)
            .findAll()

        handleResults(this, query)
    }

    override fun setCategoryRecommendations(categoryId: Int, data: GsonObject) {
        safeExecuteTransaction { realm ->
            // 1. unlink the previously cached items from this category
            val listings = realm.where(ItemListing::class.java).equalTo("recommendedCategories.id", categoryId).findAll()
            // Unlinking first drops listings missing from the new payload out of this category's
            // query without touching their other categories.
            modelWrite { listings.forEach { it.removeRecommendedCategory(this, categoryId) } }

            // 2. write the fresh listings
            val listingArray = data.optJSONArray("items")
            (0 until listingArray.size()).map { index ->
                ItemListing.fromJson(listingArray.optJSONObject(index), false, null)?.apply {
                    // Parsed listings get linked so the read query finds them; a null parse is
                    // skipped.
                    modelWrite { addRecommendedCategory(categoryId) }
                }
            }
        }
    }

    // Common
    private suspend fun handleResults(scope: ProducerScope<List<ItemListing>>, results: RealmResults<ItemListing>) {
        // Send the current results at once, since the listener only reports later changes.
        if (scope.isActive) scope.trySend(results)
        results.addChangeListener { newResults ->
            if (scope.isActive) scope.trySend(newResults)
        }

        // Suspends until the collector cancels, then detaches every listener on these results so
        // none sends into a closed channel.
        scope.awaitClose {
            results.removeAllChangeListeners()
            scope.channel.close()
        }
    }

}
