/*
 * Lets the user pick values for one search attribute, using a search and its applied refinements
 * stored in Realm. The saved-state arguments name the search and the attribute; init starts a load
 * that finds the refinement on the stored search, and rebuildOptions then turns the available
 * values into rows, marks which are applied or default, applies the text filter and publishes the
 * result. In normal mode each pick is written straight into the search's transient parameters. In
 * personal-sizes mode picks are kept in memory and sent through the auto-apply service only when
 * the screen finishes. A close event is triggered when the arguments, the search or the refinement
 * are missing.
 */
package app.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.core.AttributeValues
import app.core.QueryFlows
import app.data.SearchAutoApplyService
import app.events.DisposableBag
import app.events.trigger
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.PrimaryKeyQueries
import app.realm.util.RealmWriteHelpers
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.refinementValueFromValueAttribute
import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class RefinementViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val norviRioRepository: SearchAutoApplyService,
    private val realm: Realm
) : ScreenPresenter<RefineValueState>(RefineValueState()) {

    /**
     * Set by chooseRefinement. It may stay null in personal-sizes mode, so paths that need it
     * either return early or treat it as offering no values.
     */
    private var refinement: SearchRefinement? = null

    val filterClearedEvent: DisposableBag<Unit> = DisposableBag()

    val selectionChangedEvent: DisposableBag<Unit> = DisposableBag()

    /**
     * Read once at construction. If this or the attribute is null or empty, init triggers close
     * and nothing is loaded.
     */
    private val searchId: String? = savedStateHandle.get<String>("arg_search_id")

    private val attribute: String? = savedStateHandle.get<String>("arg_attribute")

    /**
     * Defaults to false when the argument is absent.
     */
    private val isPersonalSizes: Boolean = savedStateHandle.get<Boolean>("arg_is_personal_sizes") ?: false

    /**
     * An empty filter shows every row, including the leading "none" row.
     */
    private var filterString: String = ""
    /**
     * Used only in personal-sizes mode, where it replaces the applied refinements stored on the
     * search. Entries are matched by value when toggled and by name when rows are marked applied.
     */
    private val selectedValues: MutableList<RefinementValue> = ArrayList()

    init {
        if (!searchId.isNullOrEmpty() && !attribute.isNullOrEmpty()) {
            launchInitialLoad()
        } else {
            closeEvent.trigger()
        }
    }

    /**
     * Repeats the checks made in init, so when reached from there only chooseRefinement runs.
     */
    private fun launchInitialLoad(): Job = viewModelScope.launch {
        if (!searchId.isNullOrEmpty()) {
            if (!attribute.isNullOrEmpty()) {
                chooseRefinement(attribute)
            } else {
                closeEvent.trigger()
            }
        } else {
            closeEvent.trigger()
        }
    }

    /**
     * A search without this refinement closes the screen, except in personal-sizes mode, where the
     * options come from the attribute value table instead.
     */
    private fun chooseRefinement(attribute: String): Job {
        return viewModelScope.launch {
            val search = loadCurrentSearch()
            refinement = search?.getAvailableRefinement(attribute)
            if (refinement == null && !isPersonalSizes) {
                closeEvent.trigger()
            } else {
                rebuildOptions(true)
            }
        }
    }

    /**
     * loadData is true only on the initial load. It pulls the saved personal values and toggles
     * each one on, and every toggle launches its own rebuild. Later rebuilds keep selectedValues
     * unchanged.
     */
    fun rebuildOptions(loadData: Boolean = false): Job = viewModelScope.launch {
        val optionsList = ArrayList<RefinementValue>()
        if (!isPersonalSizes) {
            refinement?.refinementValues?.let { optionsList.addAll(it) }
            optionsList.sortWith(RefinementValue.Companion.COMPARATOR)
        } else {
            val valueEntries = ArrayList<RefinementValue>()
            val sizeValues = if (loadData) loadPersonalValues() else emptyList()
            val available = resolveRefinementValues()
            if (available.isNotEmpty()) {
                optionsList.addAll(available)
                valueEntries.addAll(available)
            }
            // Each saved size is matched to the resolved values by value. A saved size with no
            // match is passed as null, and applyValueToggle ignores it.
            for (sizeValue in sizeValues) {
                val match = valueEntries.firstOrNull { it.value == sizeValue }
                applyValueToggle(match)
            }
        }

        val defaultValue = refinement?.defaultValue
        val hasDefaultValue = optionsList.any { it.value == defaultValue }
        // Personal-sizes mode is always multi-select.
        val multiSelectAllowed = if (!isPersonalSizes) refinement?.allowsMultiple() == true else true
        // A fresh snapshot is read so the applied flags reflect any write made just before this
        // rebuild.
        val searchSnapshot = loadCurrentSearch()
        var data = buildList {
            for (refinementValue in optionsList) {
                add(
                    RefineValueData(
                        value = refinementValue,
                        isApplied = containsValue(refinementValue, searchSnapshot),
                        isOtherValuesApplied = hasSelectedValues(searchSnapshot),
                        isMultiSelectAllowed = multiSelectAllowed,
                        isDefaultValue = defaultValue.equals(refinementValue.value, ignoreCase = true)
                    )
                )
            }
        }.toPersistentList()
        // Computed before the "none" row is inserted and before text filtering. It therefore holds
        // the whole selection plus the default row, whatever the search text.
        val selectedData = data
            .filter { it.isApplied || it.isDefaultValue }
            .map { it.copy(canClear = true) }
            .toPersistentList()
        // Without a usable default value, an empty "none" entry is offered first
        if (!isPersonalSizes && (defaultValue == null || defaultValue.isEmpty() || !hasDefaultValue)) {
            data = data.add(
                0,
                RefineValueData(
                    isOtherValuesApplied = hasSelectedValues(searchSnapshot),
                    isMultiSelectAllowed = multiSelectAllowed
                )
            )
        }
        // Example: multi-select with 12 rows shows chips and no search box. Multi-select or
        // single-select with 31 rows gives a searchable list. Single-select with 20 rows gives
        // neither.
        val showChips = multiSelectAllowed && data.size <= 30
        val searchable = !showChips && data.size > 30

        setState {
            var title = ""
            if (isPersonalSizes) {
                // Personal-sizes mode may have no refinement, so the title is derived from the
                // attribute through the service's normalizeQuery.
                title = norviRioRepository.normalizeQuery(attribute ?: "")
            } else {
                refinement?.name?.let { title = it }
            }
            val filtered = ArrayList<RefineValueData>()
            for (entry in data) {
                // With an empty filter every row passes. With text, the valueless "none" row is
                // dropped, and a value row stays only if its name contains the text, ignoring
                // case. For example, "me" keeps "Medium" and drops "Large".
                if (entry.value != null || filterString.isNotEmpty()) {
                    val value = entry.value ?: continue
                    val name = value.name
                    if (name == null || !name.contains(filterString, ignoreCase = true)) {
                        continue
                    }
                    filtered.add(entry)
                } else {
                    filtered.add(entry)
                }
            }
            // dataIncrement grows on every publish, so each rebuild yields a distinct state even
            // when the rows are unchanged.
            copy(
                title = title,
                data = filtered,
                selectedData = selectedData,
                dataIncrement = dataIncrement + 1,
                isMultiSelect = multiSelectAllowed,
                isChips = showChips,
                isSearchable = searchable
            )
        }
    }

    private suspend fun loadCurrentSearch(): ValdadexSearch? {
        // Takes the first search with this searchId. A missing search triggers close but still
        // returns null, so each caller must stop on its own.
        val query = realm.query(ValdadexSearch::class, "searchId == $0", searchId).first()
        val search = QueryFlows.runQueryOnIo(query)
        if (search == null) {
            closeEvent.trigger()
        }
        return search as ValdadexSearch?
    }

    // Finds the stored value for each known value of the attribute, creating the missing ones
    private suspend fun resolveRefinementValues(): List<RefinementValue> {
        // Keys RefinementValue by its id as an ObjectId primary key for safeWriteMany.
        val idProperty = RefinementValue::id
        val descriptor = PrimaryKeyDescriptor(
            RefinementValue::class,
            idProperty.name
        ) { PrimaryKey.ObjectIdKey(idProperty.get(it)) }
        // Runs inside a write so that newly built values can be stored. The result follows the
        // order of the attribute's entry in AttributeValues, and it is empty when the attribute
        // has no entry there. An existing value is found by matching refinementCore.name.
        return PrimaryKeyQueries.safeWriteMany(realm, descriptor) {
            val result = ArrayList<RefinementValue>()
            val baseAttribute = AttributeValues.INSTANCE.attributeValues[attribute]
            if (baseAttribute != null) {
                for (value in baseAttribute) {
                    var refinementValue =
                        query(RefinementValue::class, "refinementCore.name == $0", value).first().find()
                    if (refinementValue == null) {
                        refinementValue = refinementValueFromValueAttribute(
                            attribute ?: "",
                            value
                        )
                    }
                    if (refinementValue != null) {
                        result.add(refinementValue)
                    }
                }
            }
            result
        }
    }

    private suspend fun loadPersonalValues(): List<String> {
        val search = loadCurrentSearch()
        val token = search?.id ?: ""
        // Takes the first emission of saved filters for this search's id and returns the values
        // saved for this attribute, or an empty list when nothing matches.
        val values = norviRioRepository.loadByToken(token).firstOrNull()
        val match = values?.firstOrNull { it.attribute == attribute }
        return match?.values ?: emptyList()
    }

    /**
     * Matches applied refinements to the current refinement by attribute. Returns null when the
     * search, its transient parameters or a matching entry is missing.
     */
    private fun findAppliedValues(search: ValdadexSearch?): RealmList<RefinementValue>? {
        val transientSearchParams = search?.transientSearchParams
        val appliedRefinements = transientSearchParams?.appliedRefinements
        return appliedRefinements?.firstOrNull { it.attribute == refinement?.attribute }
            ?.refinementValues
    }

    /**
     * Personal-sizes mode checks the in-memory list; otherwise the applied values in the given
     * snapshot are checked.
     */
    private fun hasSelectedValues(search: ValdadexSearch?): Boolean {
        return if (isPersonalSizes) {
            selectedValues.isNotEmpty()
        } else {
            val values = findAppliedValues(search)
            values?.isNotEmpty() == true
        }
    }

    private fun containsValue(refinementValue: RefinementValue, search: ValdadexSearch?): Boolean {
        return if (isPersonalSizes) {
            // Names are compared exactly, with case.
            selectedValues.any { it.name == refinementValue.name }
        } else {
            val values = findAppliedValues(search)
            values?.any { it.name == refinementValue.name } == true
        }
    }

    /**
     * Used when the "none" row or the default row is picked. It clears the attribute from the
     * stored parameters, then rebuilds for multi-select or finishes for single-select. Both
     * follow-ups start from inside the write block.
     */
    private suspend fun refreshSelectionState() {
        val search = loadCurrentSearch() ?: return
        val transientSearchParams = search.transientSearchParams ?: return
        val refinement = refinement ?: return

        RealmWriteHelpers.safeWrite(realm) {
            // findLatest returns the live copy of the parameters within this write, because the
            // copy read by loadCurrentSearch comes from a query outside the transaction.
            val latestSearch = findLatest(transientSearchParams)
            latestSearch?.clearAttribute(this, refinement)
            if (refinement.allowsMultiple()) {
                rebuildOptions(false)
            } else {
                onSelectionChanged()
            }
        }
    }

    private suspend fun applyValueToggle(refinementValue: RefinementValue?) {
        if (refinementValue == null) return

        // Only the in-memory list changes here: an entry with the same value is removed, otherwise
        // the value is added. Nothing is written to Realm.
        if (isPersonalSizes) {
            val existingValue = selectedValues.firstOrNull { it.value == refinementValue.value }
            if (existingValue != null) {
                selectedValues.removeAt(selectedValues.indexOfFirst { it.value == refinementValue.value })
            } else {
                selectedValues.add(refinementValue)
            }
            rebuildOptions(false)
            return
        }

        val search = loadCurrentSearch() ?: return
        val transientSearchParams = search.transientSearchParams ?: return
        val refinement = refinement ?: return
        val multiSelectAllowed = refinement.allowsMultiple()

        RealmWriteHelpers.safeWrite(realm) {
            val latestSearch = findLatest(transientSearchParams)
            // Multi-select toggles this value within the applied refinement. Single-select
            // replaces whatever was applied with this value alone.
            if (refinement.allowsMultiple()) {
                latestSearch?.addOrRemoveRefinement(this, refinement, refinementValue)
            } else if (latestSearch != null) {
                latestSearch.clearAttribute(this, refinement)
                latestSearch.addRefinement(this, refinement, refinementValue)
            }
        }

        // Multi-select keeps the screen open and refreshes it, while single-select finishes at
        // once.
        if (multiSelectAllowed) {
            rebuildOptions(false)
        } else {
            onSelectionChanged()
        }
    }

    /**
     * In personal-sizes mode the values in selectedData are saved through updateSearchFilters.
     * NonCancellable keeps that save from being cut short if viewModelScope is cancelled after the
     * close below.
     */
    override fun onSelectionChanged() {
        if (isPersonalSizes && attribute != null) {
            viewModelScope.launch {
                withContext(NonCancellable) {
                    val search = loadCurrentSearch()
                    if (search != null) {
                        val selectedValues =
                            state.selectedData.mapNotNull { it.value?.value }
                        norviRioRepository.updateSearchFilters(
                            search,
                            attribute,
                            selectedValues
                        )
                    }
                }
            }
        }
        // In the shown code wasChanged is set only when a row is selected in onEvent.
        if (state.wasChanged) {
            selectionChangedEvent.trigger()
        }
        closeEvent.trigger()
    }

    /**
     * DoneAction finishes. Selecting a row marks the state changed, then toggles its value, or
     * clears the attribute for the "none" row or the default row. Changing the text refilters the
     * rows.
     */
    fun onEvent(event: RefineUtils) {
        if (event == DoneAction) {
            onSelectionChanged()
        } else if (event is SelectItemAction) {
            viewModelScope.launch {
                setState { copy(wasChanged = true) }
                val refinementValue = event.item.value
                if (refinementValue != null && !event.item.isDefaultValue) {
                    applyValueToggle(refinementValue)
                } else {
                    refreshSelectionState()
                }
            }
        } else if (event is TextChangeAction) {
            filterString = event.text
            // rebuildOptions is launched, so filterClearedEvent can fire before the refiltered
            // rows are published.
            rebuildOptions(false)
            if (filterString.isEmpty()) {
                filterClearedEvent.trigger()
            }
        }
    }
}
