/*
 * Backs the image results screen with two independent actions. One loads listings similar to the
 * first listing of a search, at most once per ViewModel. The other turns a typed search term into
 * search parameters stored through Realm, then emits their hash code for navigation. An atomic
 * flag allows only one term request at a time. It is cleared only on failure, so after a success
 * further confirmations are ignored.
 */
package com.valdadex.valdadex.screens.imagesearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.uiutils.SingleLiveEvent

import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean

class ImageResultsViewModel : ViewModel() {
    /**
     * False until a term request starts; reset to false only when that request fails.
     */
    private val atomicBoolean = AtomicBoolean()
    val similarListings = MutableLiveData<List<ItemListing>>()
    val navigateToHashCode: SingleLiveEvent<Int> = SingleLiveEvent()

    fun fetchSimilarListings(valdadexSearch: ValdadexSearch) {
        // Skipped when listings are already loaded or the search has no listings, so rotation or
        // repeated calls do not refetch.
        if (similarListings.value == null && !valdadexSearch.itemListings.isEmpty()) {
            val item = valdadexSearch.itemListings.first()
            ItemListingManager
                .getInstance()
                .getSimilarItems(item, object : ItemListing.ListCallback {
                    override fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, itemListings: List<ItemListing?>) {
                        // Nulls are dropped so observers get a list of non-null listings.
                        similarListings.value = itemListings.filterNotNull()
                    }
                })
        }
    }

    fun onSearchConfirmed(searchTerm: String) {
        if (searchTerm.isEmpty()) return

        // getAndSet returns the old value, so only the call that flips the flag from false sends a
        // request; overlapping confirms are dropped.
        if (!atomicBoolean.getAndSet(true)) {
            ServiceManager.getInstance()
                .GET("search/parameters?q=${URLEncoder.encode(searchTerm, "UTF-8")}", null, object : ValdadexCallback() {
                    override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                        if (success) {
                            val data = ServiceManager.getData(json)
                            val realm = RealmManager.uiRealm()
                            // The parsed parameters are written inside a transaction that is
                            // committed before the hash code is emitted.
                            realm.beginTransaction()
                            val params = SearchParams.fromSavedSearchJson(realm, null, data)
                            realm.commitTransaction()
                            // If parsing yields no parameters, 0 is emitted as the hash code.
                            val hashCode = params?.hashCode ?: 0
                            navigateToHashCode.value = hashCode
                        } else {
                            // Clearing the flag on failure lets the user confirm the term again.
                            atomicBoolean.set(false)
                        }
                    }
                })
        }
    }
}
