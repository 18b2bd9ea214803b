/*
 * Holds the state for a list of causes with tag filters, a search term and a sort order. The init
 * block starts three independent collectors that fold repository tags, the total cause count and
 * the stored sorting index into the shared CausesState. User actions either update that state
 * directly, post a cause slug to observers, or persist a new sorting and then announce it on the
 * shared events flow.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.LocalDao
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.domain.ResourceProvider
import base.ReduxViewModel
import com.valdadex.valdadex.screens.cause.CausesDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

class CausesViewModel @Inject constructor(
    private val causesRepository: CausesDataSource,
    private val resourceProvider: ResourceProvider,
    private val localDao: LocalDao,
    val causesEvents: @JvmSuppressWildcards MutableSharedFlow<CausesEvent>
) : ReduxViewModel<CausesState>(CausesState()) {

    val openCauseEvent: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        viewModelScope.launch {
            causesRepository
                .getTags()
                .map { tags -> addAllTag(tags.orEmpty().filterNotNull()) }
                .collectAndSetState { copy(tags = it) }
        }

        viewModelScope.launch {
            causesRepository
                .getAllCauses()
                .map { it.orEmpty().size }
                .collectAndSetState { copy(causeCount = it) }
        }

        viewModelScope.launch {
            localDao.getInt("cause_sorting_key")
                .map { sorting ->
                    // Stored values outside the known sortings fall back to the default
                    try {
                        // A missing value maps to -1, which throws and so selects the default; for
                        // example, null gives -1 and then MONEY.
                        CauseSorting.values()[sorting ?: -1]
                    } catch (e: IndexOutOfBoundsException) {
                        DEFAULT_CAUSE_SORTING
                    }
                }
                .collectAndSetState { copy(sorting = it) }
        }
    }

    fun onSearch(search: String) {
        viewModelScope.launchSetState { copy(search = search) }
    }

    // Puts an "all" tag in front of the given tags
    internal fun addAllTag(tags: List<CauseTag>) = tags.toMutableList()
        .also { tagsMutableList ->
            tagsMutableList.add(
                index = 0,
                element = CauseTag().apply {
                    name = resourceProvider.getString(R.string.misc_all)
                    id = ""
                }
            )
        }.toImmutableList()

    fun onSelectCause(causeSlug: String) {
        openCauseEvent.value = causeSlug
    }

    fun onSelectSorting(sorting: CauseSorting) = viewModelScope.launch {
        // Only the ordinal is stored and the init block reads it back by index, so reordering
        // CauseSorting entries changes which sorting a saved value means.
        localDao.putInt("cause_sorting_key", sorting.ordinal)
        // The event is emitted only after the write call returns.
        causesEvents.emit(CausesEvent.CausesSortedEvent)
    }

    companion object {
        val DEFAULT_CAUSE_SORTING = CauseSorting.MONEY
    }
}
