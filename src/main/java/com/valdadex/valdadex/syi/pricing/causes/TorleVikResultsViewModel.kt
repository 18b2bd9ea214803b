/*
 * Loads the causes for one tag page into TorleVikResultsState as soon as it is created. It reads
 * the tag id from the saved "arg-causes-tag-id" argument, picks the all-causes flow or the by-tag
 * flow, and collects it into state in viewModelScope.
 */
package com.valdadex.valdadex.syi.pricing.causes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import com.valdadex.valdadex.screens.cause.CausesDataSource
import javax.inject.Inject
import kotlinx.coroutines.launch

class TorleVikResultsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    causesRepository: CausesDataSource
) : ReduxViewModel<TorleVikResultsState>(TorleVikResultsState()) {

    init {
        viewModelScope.launch {
            // An empty tag id selects all causes
            savedStateHandle.get<String>("arg-causes-tag-id")?.also {
                val flow = if (it.isEmpty()) {
                    causesRepository.getAllCauses()
                }  else {
                    causesRepository.getCausesByTagId(it)
                }
                // A null emission becomes an empty list.
                collectAndSetState(flow) { causes -> copy(causes = causes.orEmpty()) }
            }

        }
    }
}
