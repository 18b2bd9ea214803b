/*
 * Drives the cause inspiration screen: on creation it starts an inspiration fetch and collects two
 * repository flows into state. One flow supplies the total raised and the other supplies trending
 * causes mapped to row data. Search focus is passed on to observers as a collapse event.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspiration
import base.ReduxViewModel
import com.valdadex.valdadex.screens.cause.CausesDataSource
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class CausesInspirationViewModel @Inject constructor(
    private val causesRepository: CausesDataSource,
) : ReduxViewModel<CauseInspirationState>(
    CauseInspirationState(totalRaised = 0)
) {

    val forceCollapseEvent = SingleVoidLiveEvent()

    init {
        viewModelScope.launch {
            // Runs in its own coroutine so the collectors below start without waiting for this
            // fetch.
            causesRepository.fetchInspiration()
        }

        viewModelScope.launch {
            // Null emissions are dropped, so totalRaised keeps its last value, which starts at 0.
            collectAndSetState(causesRepository.getCausesInspiration().filterNotNull()) { i: CausesInspiration ->
                i.totalRaised.let { copy(totalRaised = it) }
            }
        }

        viewModelScope.launch {
            collectAndSetState(causesRepository.getTrendingCauses().map {
                // A null list becomes an empty one, so trending is cleared rather than left stale.
                it.orEmpty().map {
                    mapToData(it)
                }
            }) { i: List<TrendingCauseData> ->
                copy(trending = i)
            }
        }
    }

    internal fun mapToData(cause: Cause): TrendingCauseData {
        return TrendingCauseData(
            slug = cause.slug,
            name = cause.name,
            logoUrl = cause.logoUrl,
            totalRaised = cause.totalRaised
        )
    }

    fun onSearchFocused() {
        forceCollapseEvent.call()
    }
}
