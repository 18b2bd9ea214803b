/*
 * Holds the refine screen's state for the one search whose id comes from the saved state. When
 * created, it collects two flows: drafts of that search, and the attribute group cell data from
 * norviRioRepository. Each emission bumps updateIncrement so that every update gives a distinct
 * state. The first valid draft is put into refining mode inside a database write. Later, checkbox
 * events pass the stored search to replaceAttributeFilter. With an empty id nothing is collected,
 * so valdadexSearch stays null and onEvent has no effect.
 */
package com.valdadex.valdadex.screens.results.refine

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import app.data.SearchAutoApplyService
import app.data.SearchBuilderRepository as SearchRepository
import io.realm.kotlin.Realm as AppDatabase
import app.events.EventChannel
import io.realm.kotlin.ext.isValid
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import refine.RefineActivityState
import app.realm.util.safeWriteOne
import javax.inject.Inject

class RefineViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val norviRioRepository: SearchAutoApplyService,
    private val realm: AppDatabase,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<RefineActivityState>(RefineActivityState()) {

    companion object

    /**
     * An empty string marks a missing argument. Init then logs an error and skips all setup.
     */
    val searchId: String = savedStateHandle["arg_search_id"] ?: ""
    private val openYourSizes: Boolean = savedStateHandle["KEY_OPEN_YOUR_SIZES"] ?: false

    val events = EventChannel()

    init {
        if (searchId.isEmpty()) {
            Log.e("RefineViewModel", "Search id is empty when trying to open RefineViewModel")
        } else {

            viewModelScope.launch {
                searchRepository.observeSearchDrafts(searchId)
                    .filter { it.isValid() }
                    .collect { search ->
                        var refineSearch = search
                        // Only the emission that arrives while no search is stored gets refined.
                        // Later emissions replace valdadexSearch as emitted.
                        if (state.valdadexSearch == null) {
                            // Falls back to the emitted search when no live copy could be refined
                            realm.safeWriteOne {
                                // findLatest gives the live copy inside the write transaction,
                                // which startRefining needs in order to modify it.
                                findLatest(search)?.also { it.startRefining(this) }
                            }?.let { refineSearch = it }
                        }
                        setState {
                            // The counter changes the state value even when the new search is
                            // equal to the old one.
                            copy(
                                updateIncrement = updateIncrement + 1,
                                valdadexSearch = refineSearch
                            )
                        }
                    }
            }

            viewModelScope.launch {
                // Every emission of this flow replaces attributeGroupCellData and bumps the
                // counter.
                collectAndSetState(norviRioRepository.removeSavedSearch(searchId)) {
                    copy(
                        updateIncrement = updateIncrement + 1,
                        attributeGroupCellData = it
                    )
                }
            }

            if (
                openYourSizes
            ) {
                // This is sent once, at creation, and only when the saved-state flag is set.
                events.send(RefineEvent.ShowNorviRio(searchId))
            }
        }
    }

    fun onEvent(event: RefineEvent) {
        when (event) {
            is RefineEvent.PersonalSizeCheckedChange -> {
                startRefining(event)
            }
        }
    }

    private fun startRefining(
        event: RefineEvent.PersonalSizeCheckedChange,
    ) = viewModelScope.launch {
        // Checkbox changes that arrive before the first draft is stored are dropped.
        val currentSearch = state.valdadexSearch ?: return@launch

        norviRioRepository.replaceAttributeFilter(
            currentSearch,
            event.group,
            event.checked
        )
    }
}
