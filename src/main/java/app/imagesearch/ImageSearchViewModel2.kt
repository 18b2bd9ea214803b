/*
 * Holds image-search state for a screen and does two kinds of async work in viewModelScope. The
 * first fetches listings similar to a search's first listing and publishes them once through
 * itemListings. The second turns a typed term into saved search parameters through an HTTP call
 * and a Realm write, then emits their hash on searchHashEvent. The searchInProgress flag lets only
 * one term search start until a search fails.
 */
package app.imagesearch

import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.GsonObjectWrapper
import app.core.ResultState
import app.data.HttpClient
import app.events.EventChannel
import app.language.TranslationPolicy
import app.push.PromptController
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.searchParamsFromSavedSearchJson
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import push.ItemListingFetcher
import io.realm.kotlin.Realm

class ImageSearchViewModel2 @Inject constructor(
    private val legacyRepository: HttpClient,
    private val languageManager: TranslationPolicy,
    private val itemListingManager: ItemListingFetcher,
    private val realm: Realm
) : ViewModel() {
    /**
     * Acts as a gate: getAndSet(true) returns false only for the first caller, so later calls are
     * dropped while the flag is set.
     */
    private val searchInProgress = AtomicBoolean()
    val itemListings = MutableLiveData<List<ItemListing>>()
    val searchHashEvent = EventChannel()

    fun loadSimilarItems(valdadexSearch: ValdadexSearch) {
        // Once listings have been posted, later calls do nothing. A failed fetch posts nothing, so
        // itemListings stays null and a later call tries again.
        if (itemListings.value != null) return
        if (valdadexSearch.itemListings.isNotEmpty()) {
            // Only the first listing of the search is used as the basis for similar items.
            val itemListing = valdadexSearch.itemListings.first()

            viewModelScope.launch {
                val result = itemListingManager.fetchSimilarItems(
                    itemListing,
                    languageManager.isAutomaticTranslationNeeded()
                )
                if (result is ResultState.SuccessState) {
                    // Elements that are not ItemListing are dropped. A payload that is not a list
                    // becomes an empty list, so observers still get a value.
                    itemListings.postValue((result.successData as? List<*>)?.filterIsInstance<ItemListing>() ?: emptyList())
                }
            }
        }
    }

    fun searchByTerm(searchTerm: String) {
        if (searchTerm.isEmpty()) return
        if (searchInProgress.getAndSet(true)) {
            return
        }

        viewModelScope.launch {
            // The term is URL-encoded as UTF-8, so spaces or ampersands in it cannot break the
            // query string.
            when (val response = legacyRepository.get("search/parameters?q=${URLEncoder.encode(searchTerm, "UTF-8")}")) {
                is ResultState.SuccessState<*> -> {
                    val json = PromptController.getDataObject(response.successData as GsonObjectWrapper?)
                    // Parameters are built from the response JSON inside safeWriteOne on the
                    // injected Realm, with null passed as the first argument.
                    val searchParams = safeWriteOne(realm) {
                        searchParamsFromSavedSearchJson(null, json)
                    }
                    // The in-progress flag stays set once a search has succeeded
                    searchHashEvent.post(searchParams?.hashCode ?: 0)
                }
                else -> {
                    // A failed request clears the flag, so the user can search again.
                    searchInProgress.set(false)
                }
            }
        }
    }
}
