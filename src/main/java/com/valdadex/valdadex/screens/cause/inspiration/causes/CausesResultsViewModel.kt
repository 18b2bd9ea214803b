/*
 * Loads the causes for the results screen once, when the view model is created, picking the query
 * from the tag id argument. It then keeps the state's cause list in step with that flow.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import com.valdadex.valdadex.screens.cause.CausesDataSource
import javax.inject.Inject
import kotlinx.coroutines.launch

class CausesResultsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    causesRepository: CausesDataSource,
) : ReduxViewModel<CauseResultsState>(CauseResultsState()) {

    init {
        viewModelScope.launch {
            // With no argument at all, nothing is loaded and causes keeps its initial value.
            val causesTagId = savedStateHandle.get<String>(CausesResultsFragment.ARG_CAUSES_TAG_ID) ?: return@launch
            val causesFlow = when {
                // An empty id means all causes; any other id filters by that tag.
                causesTagId.isEmpty() -> causesRepository.getAllCauses()
                else -> causesRepository.getCausesByTagId(causesTagId)
            }
            // A null emission is stored as an empty list.
            collectAndSetState(causesFlow) { causes ->
                copy(causes = causes.orEmpty())
            }
        }
    }
}
