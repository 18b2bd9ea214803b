/*
 * Loads the cause named by the saved "cause-slug" argument into CauseState. One coroutine observes
 * the repository's flow and a second one starts a fetch at the same time. With no slug, the state
 * stays at its defaults.
 */
package com.valdadex.valdadex.screens.cause

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class CauseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val causesRepository: CausesDataSource
) : ReduxViewModel<CauseState>(CauseState()) {

    init {
        val slug = savedStateHandle.get<String>("cause-slug")
        slug?.let {
            viewModelScope.launch {
                // Each emitted cause replaces the state's cause and raises increment by one. For
                // example, two emissions give increment 2.
                collectAndSetState(causesRepository.getCauseBySlug(requireNotNull(slug))) { cause ->
                    copy(
                        cause = cause,
                        increment = increment + 1
                    )
                }
            }
            viewModelScope.launch {
                causesRepository.fetchCauseBySlug(slug)
            }
        }
    }
}
