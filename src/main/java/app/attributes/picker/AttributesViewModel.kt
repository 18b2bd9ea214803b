/*
 * Runs a picker screen for one attribute. It reads the attribute id and type from saved state,
 * then fills the possible, suggested and already applied values from the first ListingDraft that
 * the draft repository emits. UI events then search, toggle or save. Searching filters copies of
 * both lists and leaves the full lists alone, so a reset can restore them. Toggling edits
 * selectedIds within maxPickLimit. Saving passes selectedIds with the attribute id to
 * addToWatchlist and then closes mainStore.
 */
package app.attributes.picker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.attributes.picker.AttributeValueMapper.ColorType
import app.core.DispatcherProvider
import app.events.EventChannel
import app.data.WatchlistRepository
import app.listing3.ListingDraftRepository
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.drafts.ListingDraft
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ScreenPresenter

class AttributesViewModel(
  private val attributesRepository: WatchlistRepository,
  private val draftRepository: ListingDraftRepository,
  private val dispatchers: DispatcherProvider,
  savedStateHandle: SavedStateHandle,
) : ScreenPresenter<AttributeValuePickerState>(
  AttributeValuePickerState(
    attributeId = savedStateHandle["arg_attribute_id"] ?: "",
    attributeType = savedStateHandle["arg_attribute_type"] ?: "",
  ),
) {
  /**
   * Carries the max pick limit when a toggle is rejected because the limit is reached.
   */
  val events = EventChannel<Int>()

  init {
    // Until the draft arrives, the state keeps its empty lists and default limits.
    observeDraft()
  }

  override fun onStop() {
    mainStore.close()
  }

  fun onEvent(event: PickerEvent) {
    when (event) {
      is ToggleValueEvent -> toggleValue(event)
      SaveEvent -> saveSelection()
      is SearchQueryChanged -> filterValues(event.searchQuery)
      ResetSearchEvent -> resetSearch()
      CloseEvent -> mainStore.close()
    }
  }

  private fun saveSelection() = viewModelScope.launch {
    // NonCancellable lets the repository call and the close run to the end even if viewModelScope
    // is cancelled partway through.
    withContext(NonCancellable) {
      attributesRepository.addToWatchlist(state.selectedIds, state.attributeId)
      mainStore.close()
    }
  }

  private fun observeDraft() = viewModelScope.launch(dispatchers.main) {
    draftRepository.observeListing()
      .filterIsInstance<ListingDraft>()
      .take(1)
      .collect(::handleDraft)
  }

  private suspend fun handleDraft(draft: ListingDraft) {
    val draftContent = draft.draftContent ?: return
    val possibleAttributes = draftContent.possibleAttributes ?: return
    // Id and type must both match; if content, attributes or a match is absent, the state stays
    // unchanged.
    val attribute = possibleAttributes.firstOrNull {
      it.id == state.attributeId && it.type == state.attributeType
    } ?: return
    val possible = attribute.attributeValues.toMutableList()
    // Suggestions are limited to this attribute and deduplicated by id. removeAll below drops a
    // possible entry only when it equals a suggested one.
    val suggested = draft.draftContent?.suggestedAttributeValues
      ?.filter { it.attributeId == attribute.id }
      ?.distinctBy { it.id }
      ?: emptyList()

    // Suggested values are not listed again among the possible ones
    possible.removeAll(suggested)

    val selectedIds = draft.draftContent?.appliedAttributeValues
      ?.filter { it.attributeId == attribute.id }
      ?.map { it.id }
      ?: emptyList()

    val possibleStates = possible.toValueStates()
    val suggestedStates = suggested.toValueStates()

    setState {
      copy(
        attributeDisplayName = attribute.displayName,
        maxPickLimit = attribute.maxValueAmount,
        minPickLimit = attribute.minValueAmount,
        possibleAttributeValueStates = possibleStates,
        filteredPossibleAttributeValueStates = possibleStates,
        suggestedAttributeValueStates = suggestedStates,
        filteredSuggestedAttributeValueStates = suggestedStates,
        selectedIds = selectedIds,
      )
    }
  }

  /**
   * isSelected is always false here; selection is tracked only through selectedIds.
   */
  private fun List<AttributeValue>.toValueStates(): List<AttributeValueState> = map {
    AttributeValueState(
      id = it.id,
      displayName = it.displayName,
      hexColor = it.color,
      colorStyle = ColorType.parse(it.colorStyle),
      isSelected = false,
    )
  }

  private fun resetSearch() {
    launchSetState(viewModelScope) {
      copy(
        filteredPossibleAttributeValueStates = possibleAttributeValueStates,
        filteredSuggestedAttributeValueStates = suggestedAttributeValueStates,
        searchQuery = "",
        showClearSearchResults = false,
      )
    }
  }

  private fun filterValues(query: String) = viewModelScope.launch {
    // Filtering always starts from the full lists, so a query can widen as well as narrow. An
    // empty query matches every value and hides the clear action.
    val filteredPossible = state.possibleAttributeValueStates.filter {
      it.displayName.contains(query, ignoreCase = true)
    }

    val filteredSuggested = state.suggestedAttributeValueStates.filter {
      it.displayName.contains(query, ignoreCase = true)
    }

    setState {
      copy(
        filteredPossibleAttributeValueStates = filteredPossible,
        filteredSuggestedAttributeValueStates = filteredSuggested,
        searchQuery = query,
        showClearSearchResults = query.isNotEmpty(),
      )
    }
  }

  private fun toggleValue(event: ToggleValueEvent) = viewModelScope.launch {
    val valueState = event.valueState
    val selected = state.selectedIds.toMutableList()
    val contains = selected.contains(valueState.id)

    val maxPickLimit = state.maxPickLimit
    val isSingleSelect = maxPickLimit == 1
    // Example: with a max of 3 and three ids already selected, tapping a fourth is rejected and 3
    // is sent. Tapping one of the three removes it. With a max of 0, every tap on an unselected
    // value is rejected.
    val pickLimitReached = selected.size >= maxPickLimit && !contains

    // In single-select, tapping another value replaces the current one. Tapping the selected value
    // reaches the contains branch and deselects it.
    if (isSingleSelect && !contains) {
      selected.clear()
      selected.add(valueState.id)
    } else if (pickLimitReached) {
      events.send(maxPickLimit)
      return@launch
    } else if (contains) {
      selected.remove(valueState.id)
    } else {
      selected.add(valueState.id)
    }

    setState {
      copy(selectedIds = selected)
    }
  }
}
