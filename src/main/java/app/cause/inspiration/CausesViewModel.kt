/*
 * Builds the cause inspiration screen state by merging several data sources into one
 * CauseInspirationState. The init block launches independent coroutines in viewModelScope. One
 * starts loading causes, and the others each collect one source (user addresses, inspiration
 * totals, trending causes, the cause list, the stored sorting) and copy it into one field. The
 * chosen sorting is saved as an enum ordinal under a settings key and read back by its collector,
 * so the sorting in state follows the store, not the updateSorting call.
 */
package app.cause.inspiration

import androidx.lifecycle.viewModelScope
import app.cause.CausesConfiguration
import app.cause.CausesRepository
import app.causes.CausesEvent
import app.causes.Sorting
import app.data.UserListingsRepository
import app.prefs.SettingsStore
import base.ReduxViewModel
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Starts with totalRaised at 0 until the inspiration flow emits.
 */
class CausesViewModel(
    private val causesRepository: CausesRepository,
    private val causesConfiguration: CausesConfiguration,
    private val localDao: SettingsStore,
    private val userDataSource: UserListingsRepository,
    val causesEvents: MutableSharedFlow<CausesEvent>
) : ReduxViewModel<CauseInspirationState>(
    CauseInspirationState(
        totalRaised = 0
    )
) {

    companion object {

        /**
         * Used whenever the stored sorting index falls outside the entries range.
         */
        private val DEFAULT_SORTING: Sorting = Sorting.MONEY
        val defaultSorting: Sorting get() = DEFAULT_SORTING
    }

    init {

        viewModelScope.launch {
            collectAndSetState(
                userDataSource.observeUserAddresses()
            ) { addresses ->
                copy(isLoggedIn = addresses.isNotEmpty())
            }
        }

        viewModelScope.launch {
            // Launched on its own, so the collectors do not wait for the load to finish.
            causesRepository.loadCauses()
        }

        viewModelScope.launch {
            collectAndSetState(
                causesRepository.observeInspiration()
            ) { inspiration ->
                copy(totalRaised = inspiration.totalRaised)
            }
        }

        viewModelScope.launch {
            // Items are sorted by totalRaised descending after conversion, and because
            // sortedByDescending is stable, ties keep repository order.
            collectAndSetState(
                causesRepository.observeTrendingCauses()
                    .map { causes -> causes.map { cause -> cause.toCauseItem() } }
                    .map { causes -> causes.sortedByDescending { cause -> cause.totalRaised } }
            ) { causes ->
                copy(trending = causes)
            }
        }

        viewModelScope.launch {
            collectAndSetState(
                causesRepository.observeCauses()
                    .map { causes -> causes.size }
            ) { causeCount ->
                copy(causeCount = causeCount)
            }
        }

        viewModelScope.launch {
            collectAndSetState(
                localDao.observeKey("cause_sorting_key")
                    .map { sortingId ->

                        // Stored index of the sorting, falling back to the default when out of range
                        val sortings = Sorting.entries.toTypedArray()

                        // For example, a stored -1, or any index equal to or past the entry count,
                        // yields MONEY. Reordering Sorting entries would change what saved values
                        // mean.
                        if (sortingId >= 0 && sortingId < sortings.size) {
                            sortings[sortingId]
                        }
                        else {
                            defaultSorting
                        }
                    }
            ) { sorting ->
                copy(sorting = sorting)
            }
        }
    }

    fun search(
        searchTerm: String
    ): Job {
        // Returning the Job lets callers cancel or join the update.
        return viewModelScope.launch {
            setState { copy(searchTerm = searchTerm) }
        }
    }

    private fun Cause.toCauseItem() = TrendingCauseData(
        slug = slug,
        name = name,
        logo = logoUrl,
        totalRaised = totalRaised
    )

    fun updateSorting(
        sorting: Sorting
    ) = viewModelScope.launch {
        // Writes the ordinal before emitting SortedEvent. The sorting in state changes only when
        // the observer above reads the value back.
        localDao.setInt("cause_sorting_key", sorting.ordinal)
        causesEvents.emit(CausesEvent.SortedEvent)
    }
}
