/*
 * Presenter of the location refinement sheet. It reads the search id and attribute from the saved
 * arguments and observes the drafts of that search. Each draft is copied into the sheet state with
 * its available refinement for that attribute, and confirm closes the sheet.
 */
package search.refinement

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.SearchBuilderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import javax.inject.Inject

/** The location sheet's presenter: loads the search being refined and closes the sheet on done. */
class RefineLocationViewModel @Inject constructor(
    searchRepository: SearchBuilderRepository,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<RefineLocationBottomSheetState>(RefineLocationBottomSheetState()) {

    /**
     * Arguments absent from the saved state fall back to these defaults instead of failing;
     * commitChanges defaults to true.
     */
    val searchId: String = savedStateHandle["arg_search_id"] ?: ""
    val attribute: String = savedStateHandle["arg_attribute"] ?: ""
    val commitChanges: Boolean = savedStateHandle["arg_commit_changes"] ?: true

    var selectedIndex: Int = 0
        private set

    val searchFlow: Flow<RefineLocationBottomSheetState> get() = getStateFlow()

    init {
        viewModelScope.launch {
            // Runs for as long as viewModelScope lives. Each draft raises updateIncrement by one,
            // so consecutive states differ in that counter even when the draft itself is
            // unchanged.
            searchRepository.observeSearchDrafts(searchId)
                .collectAndSetState { search ->
                    copy(
                        updateIncrement = updateIncrement + 1,
                        valdadexSearch = search,
                        searchRefinement = search.getAvailableRefinement(attribute),
                    )
                }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** The tabs write their own changes; done only closes the sheet. */
    fun confirm() = onStop()
}
