/*
 * Builds the list of selectable values for one refinement attribute of a search draft and writes
 * the user's choices back to the stored search parameters. The search id and attribute come from
 * saved state. The init block collects drafts for that search, skipping unavailable ones, and each
 * emission rebuilds the whole state. Selection events read the search and refinement from that
 * state, so they do nothing until at least one draft has been collected.
 */
package search.refinement

import javax.inject.Inject
import io.realm.kotlin.Realm
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.SearchBuilderRepository
import app.fragment.RefineValueData
import app.realm.util.safeWrite
import app.search.isAvailable
import base.ReduxViewModel
import com.valdadex.valdadex.models.search.RefinementValue
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SearchRefinementViewModel @Inject constructor(
    private val searchRepository: SearchBuilderRepository,
    private val realm: Realm,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<LocationRefinementState>(LocationRefinementState()) {

    private val searchId: String = savedStateHandle["arg_search_id"]
        ?: ""
    private val attribute: String = savedStateHandle["arg_attribute"]
        ?: ""

    init {
        viewModelScope.launch {
            searchRepository
                .observeSearchDrafts(searchId)
                .filter { it.isAvailable() }
                .collectAndSetState { valdadexSearch ->
                    val refinement = valdadexSearch.getAvailableRefinement(attribute)
                    // Values already applied for this refinement's attribute
                    val appliedValues =
                        valdadexSearch
                            .transientSearchParams
                            ?.appliedRefinements
                            ?.firstOrNull { it.attribute == refinement?.attribute }
                            ?.refinementValues
                    // True when any value of this attribute is applied; every row gets it so each
                    // row can tell whether the attribute has a selection at all.
                    val isAppliedValues = !appliedValues.isNullOrEmpty()
                    val defaultValue = refinement?.defaultValue
                    val items =
                        refinement
                            ?.refinementValues
                            ?.map { refinementValue ->
                                val applied =
                                    appliedValues
                                        ?.firstOrNull { it.value == refinementValue.value } != null
                                RefineValueData(
                                    value = refinementValue,
                                    isApplied = applied,
                                    isOtherValuesApplied = isAppliedValues,
                                    isDefaultValue =
                                        refinement.defaultValue.equals(
                                            refinementValue.value,
                                            ignoreCase = true,
                                        ),
                                )
                            }?.toMutableList() ?: mutableListOf()

                    // Without a default value, the first entry acts as the one clearing the selection
                    if (defaultValue.isNullOrEmpty()) {
                        // Inserted at index 0 with no value and flagged as default, so
                        // onRefinementEvent routes it to clearSelectedRefinement. Example: values
                        // [A, B] with no default give rows [clear, A, B].
                        items.add(
                            0,
                            RefineValueData(
                                isOtherValuesApplied = isAppliedValues,
                                isDefaultValue = true,
                            ),
                        )
                    }

                    // updateIncrement rises on every emission, so each rebuilt state differs from
                    // the last even when the items are equal.
                    copy(
                        updateIncrement = updateIncrement + 1,
                        valdadexSearch = valdadexSearch,
                        data = items,
                        searchRefinement = refinement,
                    )
                }
        }
    }

    /**
     * Returns without writing when no draft or refinement has been loaded into state yet.
     */
    private fun clearSelectedRefinement() {
        val searchParams = state.valdadexSearch?.transientSearchParams ?: return
        val refinement = state.searchRefinement ?: return
        viewModelScope.launch {
            realm.safeWrite {
                // findLatest resolves the held params object to its current version inside the
                // write transaction before the attribute is cleared.
                val params = findLatest(searchParams)
                params?.clearAttribute(this, refinement)
            }
        }
    }

    private fun toggleRefinementValue(value: RefinementValue?) {
        value ?: return
        val searchParams = state.valdadexSearch?.transientSearchParams ?: return
        val refinement = state.searchRefinement ?: return
        viewModelScope.launch {
            realm.safeWrite {
                // Multi-select refinements toggle the value. Single-select ones clear the
                // attribute first and then add, so the new value replaces any earlier one.
                if (refinement.allowsMultiple()) {
                    searchParams.addOrRemoveRefinement(this, refinement, value)
                } else {
                    searchParams.clearAttribute(this, refinement)
                    searchParams.addRefinement(this, refinement, value)
                }
            }
        }
    }

    /**
     * Rows flagged as default, including the inserted clearing row, clear the attribute. Other
     * rows toggle their value, and a row with a null value is ignored.
     */
    fun onRefinementEvent(event: OptionSelectedAction) {
        val refinementData = event.refineValueData
        if (refinementData.isDefaultValue) {
            clearSelectedRefinement()
        } else {
            toggleRefinementValue(refinementData.value)
        }
    }
}
