/*
 * Keeps the refinement bar state for a search by listening to a shared flow of category events.
 * Each SearchEvent runs applySearch, which stores the search in state, marks which available
 * refinements are applied, raises refinementsIncrement and may switch on showPersonalSizeTour. A
 * RefinementClick copies the stored search into Realm, calls startRefining on it and sends an
 * AvailableRefinementsData to refinementsLiveData. commitSearch commits the refinement in a Realm
 * write and then emits SearchUpdated on the same flow, and it does nothing until a SearchEvent has
 * set state.valdadexSearch.
 */
package If

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.data.SearchAutoApplyService
import app.events.EventChannel
import app.prefs.copyToRealmOrNull
import app.prefs2.PrefStore
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import app.search.CategoryEvent
import app.search.SearchEvent
import app.search.SearchUpdated
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.Realm
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
internal class SearchResultsViewModel @Inject constructor(
    private val resultsEvents: MutableSharedFlow<CategoryEvent>,
    private val norviRioRepository: SearchAutoApplyService,
    private val realm: Realm
) : ReduxViewModel<AvailableRefinementsState>(AvailableRefinementsState()) {

    /**
     * Carries one-shot events holding the search id, the clicked refinement and its destination
     * constant.
     */
    val refinementsLiveData = EventChannel<AvailableRefinementsData>()

    init {
        // Only SearchEvent is handled, so the SearchUpdated that commitSearch emits on this same
        // flow does not re-run applySearch.
        resultsEvents
            .onEach { event ->
                if (event is SearchEvent) applySearch(event.search)
            }
            .launchIn(viewModelScope)
    }

    private fun showSavedSearchTooltip(search: ValdadexSearch) {
        // A search without searchParams counts as not a user listings search.
        val isUserListings = search.searchParams?.isUserListings ?: false
        val savedSearchTooltipDismissed = PrefStore.getBoolean("savedSearchTooltipDismissed")
        // The size tour is only offered once the saved search tooltip has been dismissed
        val shouldShowTooltip = !state.showPersonalSizeTour && savedSearchTooltipDismissed && !isUserListings
        if (shouldShowTooltip) {
            viewModelScope.launch {
                // Only the first emission is read; the value is null if the flow completes without
                // emitting.
                val saveSize = norviRioRepository.loadByToken(search.id).firstOrNull()
                if (!saveSize.isNullOrEmpty()) {
                    // The flag is only ever set to true here, never reset.
                    setState { copy(showPersonalSizeTour = true) }
                }
            }
        }
    }

    private fun applySearch(search: ValdadexSearch) {
        // This reads showPersonalSizeTour from the state before this search's update is applied.
        showSavedSearchTooltip(search)

        launchSetState(viewModelScope) {
            // Each entry is an empty list when values is null and the attribute otherwise, so
            // contains(attribute) only matches refinements that have values, e.g. color with
            // values and size without give [color, []], and "size" is not found.
            val categoryRefinements =
                search.searchParams?.appliedRefinements?.map {
                    when (it.values) {
                        null -> listOf<String>()
                        else -> it.attribute
                    }
                }.orEmpty()

            // The price refinement counts as applied when priceRange is not empty, and the region
            // refinement also counts when searchDist is anything but -1.
            val refinements = search.availableRefinements.associateWith {
                when (it.attribute) {
                    "Price" -> !search.priceRange.isEmpty()
                    "AllowedBuyerRegion" -> search.searchDist != -1 || categoryRefinements.contains(it.attribute)
                    else -> categoryRefinements.contains(it.attribute)
                }
            }

            copy(
                refinementsIncrement = refinementsIncrement + 1,
                refinements = refinements,
                appliedRefinementsCount = search.searchParams?.refinementValueCount ?: 0,
                valdadexSearch = search
            )
        }
    }

    fun onEvent(event: RefinementHolder) {
        if (event is RefinementClick) {
            viewModelScope.launch {
                val valdadexSearch = state.valdadexSearch
                // The copy and startRefining run in one write block, and nothing is sent when the
                // copied search is null.
                val search = realm.safeWriteOne {
                    val search = copyToRealmOrNull(valdadexSearch)
                    search?.startRefining(this)
                    search
                }
                if (search != null) {
                    // Any attribute not listed here, such as a size attribute, goes to
                    // ATTRIBUTES_REFINEMENT.
                    val creationDestinationId = when (event.searchRefinement.attribute) {
                        "Price" -> PRICE_REFINEMENT
                        "attr_color" -> COLOR_REFINEMENT
                        "AllowedBuyerRegion" -> REGION_REFINEMENT
                        else -> ATTRIBUTES_REFINEMENT
                    }
                    refinementsLiveData.send(
                        AvailableRefinementsData(search.id, event.searchRefinement, creationDestinationId)
                    )
                }
            }
        }
    }

    fun commitSearch() =
        viewModelScope.launch {
            val search = state.valdadexSearch ?: return@launch
            realm.safeWrite {
                // findLatest gives this write's live copy, or null if it was deleted;
                // SearchUpdated is still emitted then.
                findLatest(search)?.commitRefinement(this)
            }
            // Emitted only after the write block has finished.
            resultsEvents.emit(SearchUpdated(search))
        }
}
