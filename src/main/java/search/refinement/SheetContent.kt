/*
 * Runs a bottom sheet that refines one attribute or the location of a saved search, and keeps that
 * search in presenter state. On creation it reads the search id and attribute from saved state and
 * dismisses if either is empty. Otherwise it streams drafts of the search through CauseFilter into
 * state. Edits live in the search's transient params. Confirm first runs the clear step on them,
 * then commits them, clears them, or only dismisses, depending on commitChanges and whether they
 * differ from the applied params; onStop runs one more write before stopping.
 */
package search.refinement

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.SearchBuilderRepository
import app.realm.util.safeWriteOne
import app.search.SearchResultEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.search.ValdadexSearch
import filter.CauseFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import io.realm.kotlin.Realm as RealmDatabase
import realm.RealmWriteScope
import ui.bottomsheet.ScreenPresenter

class SheetContent(
    private val resultsEvents: MutableSharedFlow<SearchResultEvent>,
    private val searchRepository: SearchBuilderRepository,
    private val realm: RealmDatabase,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<AppSettings>(AppSettings()) {

    /**
     * An empty string marks a missing argument, which init treats as a reason to dismiss.
     */
    val searchId: String = savedStateHandle.get<String>("arg_search_id").orEmpty()

    val attribute: String = savedStateHandle.get<String>("arg_attribute").orEmpty()

    /**
     * Defaults to true when absent; false makes confirm dismiss without committing and makes
     * onStop run the clear step instead of RemoveAttributeAction.
     */
    val commitChanges: Boolean = savedStateHandle.get<Boolean>("arg_commit_changes") ?: true

    /**
     * Picks what ClearRefinementAction clears: 0 clears location and shipping types, any other
     * value clears this attribute's refinement.
     */
    var selectedIndex: Int = 0

    init {
        if (searchId.isEmpty()) {
            FirebaseCrashlytics.getInstance().log("Search id is empty when trying to open RefineLocationBottomSheet")
            mainStore.dismiss()
        } else if (attribute.isEmpty()) {
            FirebaseCrashlytics.getInstance().log("Attribute is empty when trying to open RefineLocationBottomSheet")
            mainStore.dismiss()
        } else {
            // Each draft for searchId that CauseFilter accepts replaces the state through
            // SearchStateReducer.
            viewModelScope.launch {
                collectAndSetState(
                    FilteredSearchFlow(searchRepository.observeSearchDrafts(searchId)),
                    SearchStateReducer()::reduce
                )
            }
        }
    }

    override fun onStop() {
        val search = state.valdadexSearch ?: return
        viewModelScope.launch {
            val result = if (commitChanges)
                realm.safeWriteOne(RemoveAttributeAction(search)::remove)
            else
                undo(search)
            // A null result clears valdadexSearch, so later onStop or confirm calls return early.
            setState(SetSearchStateReducer(result)::reduce)
            // super.onStop runs inside the coroutine, so only after the write and the state
            // update.
            super.onStop()
        }
    }

    override fun confirm() {
        val search = state.valdadexSearch ?: return
        viewModelScope.launch {
            // If the clear step returns null, confirm stops here without dismissing the sheet.
            val committed = undo(search) ?: return@launch
            if (!commitChanges) {
                mainStore.dismiss()
                return@launch
            }
            // With no unapplied changes the transient params are cleared; otherwise they are
            // committed, and a returned search is emitted as a SearchResultEvent before state is
            // replaced.
            val commit = if (!hasUnappliedChanges()) {
                clear(committed)
            } else {
                commit(committed)?.also {
                    resultsEvents.emit(SearchResultEvent(it))
                }
            }
            setState(ReplaceSearchStateReducer(commit)::reduce)
            mainStore.dismiss()
        }
    }

    private suspend fun undo(search: ValdadexSearch) =
        realm.safeWriteOne(ClearRefinementAction(search)::clear)

    private suspend fun commit(search: ValdadexSearch) =
        realm.safeWriteOne(CommitRefinementAction(search)::commit)

    private suspend fun clear(search: ValdadexSearch) =
        realm.safeWriteOne(ClearTransientParamsAction(search)::clear)

    // True when the transient location or the values of this attribute differ from the applied ones.
    private fun hasUnappliedChanges(): Boolean {
        val search = state.valdadexSearch
        val applied = search?.searchParams
        val selected =
            applied?.appliedRefinements?.find { it.attribute == attribute }?.refinementValues?.map { it.value }
                ?: emptyList()
        val appliedLocation = applied?.location
        // Missing applied params compare as distance -1.
        val appliedLocationDistance = applied?.locDistance ?: -1
        val transient = search?.transientSearchParams
        val isTransientLocationUpdated =
            transient != null && (transient.location != appliedLocation || transient.locDistance != appliedLocationDistance)
        val transientValues =
            search?.transientSearchParams?.appliedRefinements?.find { it.attribute == attribute }?.refinementValues?.map { it.value }
                ?: emptyList()
        // Example: applied values [a, b] with transient [a] gives false unless location changed;
        // transient [c] fails containsAll, and transient [] with applied [a] hits the middle case,
        // both giving true.
        return isTransientLocationUpdated ||
                (selected.isNotEmpty() && transientValues.isEmpty()) ||
                !selected.containsAll(transientValues)
    }

    // Passes on only the searches accepted by CauseFilter.
    private class FilteredSearchFlow(private val flow: Flow<ValdadexSearch>) : Flow<ValdadexSearch> {
        override suspend fun collect(collector: FlowCollector<ValdadexSearch>) {
            // Upstream values are wrapped by a collector that drops any value CauseFilter rejects.
            flow.collect(FilteredSearchCollector(collector))
        }

        private class FilteredSearchCollector(private val collector: FlowCollector<ValdadexSearch>) :
            FlowCollector<ValdadexSearch> {
            override suspend fun emit(value: ValdadexSearch) {
                if (CauseFilter.matches(value)) {
                    collector.emit(value)
                }
            }
        }
    }

    private inner class SearchStateReducer {
        /**
         * updateIncrement rises by one per accepted draft, and searchRefinement is recomputed for
         * this attribute.
         */
        fun reduce(state: AppSettings, search: ValdadexSearch) = state.copy(
            updateIncrement = state.updateIncrement + 1,
            valdadexSearch = search,
            searchRefinement = search.getAvailableRefinement(attribute)
        )
    }

    private class SetSearchStateReducer(private val search: ValdadexSearch?) {
        /**
         * A null search is stored as is, clearing valdadexSearch.
         */
        fun reduce(state: AppSettings) = state.copy(valdadexSearch = search)
    }

    private class ReplaceSearchStateReducer(private val search: ValdadexSearch?) {
        /**
         * Same effect as SetSearchStateReducer; confirm uses it for the commit or clear result.
         */
        fun reduce(state: AppSettings) = state.copy(valdadexSearch = search)
    }

    private inner class ClearRefinementAction(private val search: ValdadexSearch) {

        /**
         * Works on the copy managed by the write scope; if scope.managed returns null the action
         * returns null and nothing changes.
         */
        fun clear(scope: RealmWriteScope) = scope.managed(search)?.apply {
            transientSearchParams?.also { params ->
                if (selectedIndex != 0) {
                    params.clearAttribute(
                        scope,
                        params.appliedRefinements.find { it.attribute == attribute })
                } else {
                    params.removeLocation(scope)
                    params.setShippingTypes(scope, null)
                }
            }
        }
    }

    private class CommitRefinementAction(private val search: ValdadexSearch) {

        fun commit(scope: RealmWriteScope) =
            scope.managed(search)?.apply {
                commitRefinement(scope)
            }
    }

    private class ClearTransientParamsAction(private val search: ValdadexSearch) {

        fun clear(scope: RealmWriteScope) =
            scope.managed(search)?.apply {
                clearTransientSearchParams(scope)
            }
    }

    private inner class RemoveAttributeAction(private val search: ValdadexSearch) {

        fun remove(scope: RealmWriteScope) =
            scope.managed(search)?.apply {
                transientSearchParams?.also { params ->
                    params.setSearchLocation(scope, 0.0, 0.0, -1)
                    params.appliedRefinements.find { it.attribute == attribute }?.let {
                        params.appliedRefinements.remove(it)
                    }
                }
            }
    }
}
