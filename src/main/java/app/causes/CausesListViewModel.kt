/*
 * Loads causes into state for the tag id passed in saved-state arguments, or loads every cause
 * when that id is empty.
 */
package app.causes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cause.CausesRepository
import base.ReduxViewModel
import kotlinx.coroutines.launch

class CausesListViewModel(
    savedStateHandle: SavedStateHandle,
    causesRepository: CausesRepository
) : ReduxViewModel<CauseResultsState>(CauseResultsState()) {

    init {
        viewModelScope.launch {
            // With no such argument, the coroutine returns early and the state keeps its initial
            // value.
            val tagId = savedStateHandle.get<String>("arg-causes-tag-id") ?: return@launch
            // An empty tag id means no tag filter
            val source = if (tagId.isEmpty()) {
                causesRepository.getAllCauses()
            } else {
                causesRepository.getCausesByTag(tagId)
            }
            collectAndSetState(source) { copy(causes = it) }
        }
    }
}
