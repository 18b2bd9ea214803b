/*
 * Holds the recommendation listings for one tab and keeps them across process recreation through a
 * SavedStateHandle. The tab comes from the saved fragment position. At start-up the view model
 * first re-reads cached listings and the saved pagination. It then registers saveState as a state
 * subscriber, so every state change writes the tab, pagination and listing ids back to the handle.
 * fetch requests a page from the repository for the current tab, and fetchCached rebuilds the list
 * from the cache in the saved id order.
 */
package com.valdadex.valdadex.screens.recommendations

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.RecommendationsRepository
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import base.ReduxViewModel
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment.Tabs.ENDLESS
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment.Tabs.LAST_CHANCE
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize

class RecommendationsResultViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val recommendationsRepository: RecommendationsRepository
) : ReduxViewModel<RecommendationsResultState>(
    RecommendationsResultState(
        tabType = when (savedStateHandle.get<Int>("arg_fragment_position")) {
            /**
             * Position 0 maps to LAST_CHANCE and 1 to ENDLESS. A missing or other value gives a
             * null tab, so fetch and fetchCached only clear the loading flag.
             */
            0 -> LAST_CHANCE
            1 -> ENDLESS
            else -> null
        }
    )
) {
    // This is read once, before the init block subscribes saveState, so it keeps the ids saved by
    // the previous instance and not ones written during this run.
    private val restoredIds: List<Int>? = savedStateHandle.get<SaveState>(KEY_SAVE_STATE)?.ids

    init {
        restoreState()
        subscribe { saveState(it) }

        // A network fetch is started only when no pagination is held.
        if (currentState().pagination.isEmpty) {
            fetch()
        }
    }

    private fun saveState(state: RecommendationsResultState) {
        // Ids are stored in listing order; null listings save an empty list.
        val ids = arrayListOf<Int>()
        state.itemListings?.map { item ->
            item.id
        }?.let { ids.addAll(it)
        }
        val saveState = SaveState(
            tabType = state.tabType,
            pagination = state.pagination,
            ids = ids
        )
        savedStateHandle.set(KEY_SAVE_STATE, saveState)
    }

    private fun restoreState() {
        // Cached listings are filtered by the ids held in the SavedStateHandle at creation, not by the
        // ids in the current state.
        fetchCached()

        // Nothing was saved on first creation, so tab and pagination keep their constructor
        // values.
        val saveState = savedStateHandle.get<SaveState>(KEY_SAVE_STATE) ?: return

        viewModelScope.launchSetState {
            copy(
                tabType = saveState.tabType,
                pagination = saveState.pagination
            )
        }
    }

    fun fetch(reset: Boolean = false): Job = viewModelScope.launch {

        // Listings are cleared first so the loading state never shows items from an earlier page.
        setState { copy(itemListings = null, isLoading = true) }

        when (currentState().tabType) {
            LAST_CHANCE -> {
                // Emissions whose get() is null are dropped; each remaining one replaces both the
                // listings and the pagination.
                recommendationsRepository.fetchLastChanceRecommendations(params = buildParams(reset))
                    .mapNotNull { it.get() }
                    .collectAndSetState {
                        copy(itemListings = it.items, isLoading = false, pagination = it.paging)
                    }
            }
            ENDLESS -> {
                recommendationsRepository.fetchEndlessRecommendations(params = buildParams(reset))
                    .mapNotNull { it.get() }
                    .collectAndSetState {
                        copy(itemListings = it.items, isLoading = false, pagination = it.paging)
                    }
            }
            else -> setState { copy(isLoading = false) }
        }
    }


    private fun fetchCached(): Job = viewModelScope.launch {
        setState { copy(itemListings = null, isLoading = true) }

        when(currentState().tabType) {
            LAST_CHANCE ->
                recommendationsRepository.getCachedLastChanceRecommendations()
                    .mapNotNull { it.get() }
                    .collectAndSetState {
                        // Cached results replace only the listings, so the restored pagination
                        // stays in effect.
                        copy(itemListings = getSortedItemList(it.items), isLoading = false)
                    }
            ENDLESS ->
                recommendationsRepository.getCachedEndlessRecommendations()
                    .mapNotNull { it.get()?.items }
                    .map { getSortedItemList(it)}
                    .collectAndSetState {
                        copy(itemListings = it, isLoading = false)
                    }
            else -> setState { copy(isLoading = false) }
        }
    }


    // Keeps only the items whose ids were saved, in the saved order.
    fun getSortedItemList( items: List<ItemListing>): ArrayList<ItemListing> {
        val sortedItems = arrayListOf<ItemListing>()

        // Example: saved ids [3, 1] and items with ids [1, 2, 3] give [item 3, item 1]. Unsaved
        // items are dropped, repeated ids add every match, and null saved ids give an empty list.
        restoredIds?.forEach { id ->
            items.forEach { item ->
                if (item.id == id) sortedItems.add(item)
            }
        }

        return sortedItems
    }

    private fun buildParams(reset: Boolean = false): Map<String, String> = mapOf(
        "paging" to (if (reset) "" else currentState().pagination.next)
    )


    // Parcelize makes this Parcelable so it can be stored in the SavedStateHandle.
    @Parcelize
    data class SaveState(
        val tabType: RecommendationsFragment.Tabs?,
        val pagination: PagedList.Paging,
        val ids: ArrayList<Int>
    ) : Parcelable

    companion object {
        const val KEY_SAVE_STATE = "key_save_state"
    }

}
