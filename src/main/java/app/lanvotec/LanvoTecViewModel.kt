/*
 * Holds the color-refinement state for one stored search and connects ColorFilterViewHelper to the
 * fragment. At construction it registers itself as the helper's listener. If a search id was
 * passed, it loads the search from Realm on viewModelScope, keeps the search's "attr_color"
 * refinement values and hands them to the helper with the default id and any preselected values.
 * Helper callbacks are republished as live data, and toggled ids are matched against the kept
 * values by value. onCleared clears the helper and unregisters this instance.
 */
package app.lanvotec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.DisposableBag
import app.events.EventChannel
import io.realm.kotlin.Realm as LocalDatabase
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.valdadexSearchFromSearchId
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.bottomsheet.EmptyBottomSheetState
import ui.bottomsheet.ScreenPresenter

class LanvoTecViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val colorPillFilterHelper: ColorFilterViewHelper,
    private val realm: LocalDatabase
) : ScreenPresenter<EmptyBottomSheetState>(EmptyBottomSheetState()),
    ColorFilterViewHelper.ColorFilterListener {
    /**
     * Set by the first non-empty toggle; onReset clears pendingEvent only when this is true.
     */
    private var selectionMade = false

    val attributeWrapperLiveData = MutableLiveData<AttributeWrapper>()
    val attributeStatesLiveData = MutableLiveData<List<ColorFilterViewHelper.ColorFilterState>>()
    val pendingEvent = DisposableBag()
    val refinementValueLiveData = MutableLiveData<RefinementValue>()
    val unknownValueEvent = EventChannel<String>()

    private val refinementValues: MutableList<RefinementValue> = mutableListOf()

    var selectedValueId: String = ""

    init {
        colorPillFilterHelper.setListener(this)
        val searchId = savedStateHandle.get<String>("arg_search_id")
        if (!searchId.isNullOrEmpty()) {
            loadSearch(searchId)
        } else {
            // Without a search id nothing can be loaded, so onStop is called right away.
            onStop()
        }
    }

    private fun loadSearch(searchId: String) {
        viewModelScope.launch {
            // A search that is not found ends the coroutine silently and leaves every live data
            // unset.
            val search = realm.valdadexSearchFromSearchId(searchId) ?: return@launch
            refinementValues.clear()
            search.getAvailableRefinement("attr_color")
                ?.also { refinementValue ->
                    refinementValue.refinementValues?.also {
                        refinementValues.addAll(it)
                        selectedValueId = refinementValue.defaultValue
                        val defaultAttributes =
                            search.transientSearchParams?.getRefinementValues(
                                refinementValue
                            )
                        // Both missing transient params and no stored values for this refinement
                        // fall back to an empty preselection.
                        if (defaultAttributes == null) {
                            colorPillFilterHelper.setup(
                                selectedValueId,
                                it,
                                emptyList()
                            )
                        } else {
                            colorPillFilterHelper.setup(
                                selectedValueId,
                                it,
                                defaultAttributes
                            )
                        }
                    }
                }
        }
    }

    override fun onReset() {
        if (selectionMade) {
            pendingEvent.clear()
        }
        onStop()
    }

    override fun onColorToggled(selectedValueId: String?) {
        if (selectedValueId.isNullOrEmpty()) return
        selectionMade = true
        // Example: with kept values "red" and "blue", toggling "red" emits the "red" entry, while
        // toggling "green" posts "green" to unknownValueEvent.
        refinementValues.firstOrNull { it.value == selectedValueId }?.also {
            refinementValueLiveData.value = it
        } ?: run {
            unknownValueEvent.post(selectedValueId)
        }
    }

    override fun onAttributesChanged(attributeWrapper: AttributeWrapper) {
        attributeWrapperLiveData.value = attributeWrapper
    }

    override fun onFiltersChanged(attributeStates: List<ColorFilterViewHelper.ColorFilterState>) {
        attributeStatesLiveData.value = attributeStates
    }

    override fun onCleared() {
        super.onCleared()
        colorPillFilterHelper.clear()
        colorPillFilterHelper.setListener(null)
    }
}
