/*
 * Loads one results page's causes using the tag id from saved state. collectAndSetState gets the
 * chosen flow and a reducer that copies each list into state together with the tag id.
 */
package app.torlevik

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cause.CausesRepository
import base.ReduxViewModel
import kotlinx.coroutines.launch

internal class TorleVikViewModel(
    savedStateHandle: SavedStateHandle,
    causesRepository: CausesRepository
) : ReduxViewModel<TorleVikResultsState>(TorleVikResultsState()) {

    init {
        viewModelScope.launch {
            // With no saved tag id the coroutine ends, and the state keeps its empty defaults.
            val tagId = savedStateHandle.get<String>("arg-causes-tag-id") ?: return@launch
            // An empty tag id stands for all causes
            val causesFlow = if (tagId.isEmpty())
                causesRepository.getAllCauses()
            else
                causesRepository.getCausesForTag(tagId)
            collectAndSetState(causesFlow) {
                copy(tagId = tagId, causes = it)
            }
        }
    }
}
