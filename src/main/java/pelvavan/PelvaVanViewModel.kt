/*
 * Builds the sort dialog's state. On creation it reads the requested sort from the saved arguments
 * and makes one row for each of ten fixed sort types, flagging the row equal to that sort. A
 * SortSelectedEvent posts its sort on selectedSortType, then calls mainStore so the dialog can
 * close.
 */
package pelvavan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.SortTypes
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventChannel
import javax.inject.Inject
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class PelvaVanViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resources: TextResources
) : ScreenPresenter<PelvaVanState>(PelvaVanState(title = resources.getString(
    R.string.sort_title))) {

    init {

        // This key and the one below must match the ones written in PelvaVanDialog.newInstance.
        val sortName = savedStateHandle.get<String>("arg_sort_name")

        // This is null when the key is absent, and the code below then treats the sort as
        // ascending.
        val isAscending = savedStateHandle.get<Boolean>("arg_sort_is_ascending")

        launchSetState(viewModelScope) {
            // The entry matching the passed sort (or the default sort) is marked as selected
            val sortData = listOf(
                SortTypes.RELEVANCE.sortType,
                SortTypes.TIME_LEFT.sortType,
                SortTypes.ADDED_ON.sortType,
                SortTypes.HIGHEST_PRICE.sortType,
                SortTypes.LOWEST_PRICE.sortType,
                SortTypes.MOST_BIDS.sortType,
                SortTypes.LEAST_BIDS.sortType,
                SortTypes.HIGHEST_PRICE_WITH_SHIPPING.sortType,
                SortTypes.LOWEST_PRICE_WITH_SHIPPING.sortType,
                SortTypes.HIGHEST_WISHLIST_COUNT.sortType,
            ).map {
                // The target is rebuilt for each row. A name "x" with no flag gives SortType("x",
                // true), while a null or empty name gives SortType.defaultSort and ignores the
                // flag. If no row equals the target, none is flagged.
                PelvaVanData(it, it == if (!sortName.isNullOrEmpty()) SortType(sortName, isAscending
                    ?: true) else SortType.defaultSort)
            }

            // Only data changes, so the title set in the constructor is kept.
            copy(data = sortData)
        }
    }

    val selectedSortType = EventChannel<SortType> ()

    override fun onInitialize() {}

    /**
     * Events of any other type are ignored.
     */
    fun onEvent(event: NonInstantiable) {

        when (event) {
            is SortSelectedEvent -> {
                selectedSortType.post(event.data.value)
                mainStore.call()
            }
        }
    }
}
