/*
 * Holds the screen state for refining a search by its "attr_color" refinement and turns user
 * actions into LiveData events for the view to observe. It registers itself with the
 * ColorPillFilterHelper as its ValueRefineContract listener in init, then receives states,
 * suggestions and toggles back through the overridden contract methods. setSearchId must run
 * first: it fills availableRefinements and hands the color values plus any current selections to
 * the helper. onToggleSelection only resolves toggles against that list, and the helper's data is
 * cleared when the ViewModel is cleared.
 */
package com.valdadex.valdadex.screens.results.refine.color

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.results.refine.color.ColorPillFilterHelper.ColorFilterState
import com.valdadex.valdadex.screens.results.refine.color.ColorPillFilterHelper.ValueRefineContract
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import javax.inject.Inject

class LanvoTecViewModel @Inject constructor(private val colorPillFilterHelper: ColorPillFilterHelper) :
        ViewModel(), ValueRefineContract{

    val suggestedColorAttributes = MutableLiveData<ColorAttributeWrapper>()
    val toggleColorState = MutableLiveData<List<ColorFilterState>>()
    val hasSelectedValues = MutableLiveData<Boolean>()
    val isFeaturedRefinement = MutableLiveData<Boolean>()
    val onApplyColorFilter = SingleVoidLiveEvent()
    val onSelectColor = MutableLiveData<RefinementValue>()
    val onClearSelected = SingleLiveEvent<String>()
    val onBackListener = SingleVoidLiveEvent()
    val onShowFilters = SingleVoidLiveEvent()
    val onClearAllAttribute = SingleVoidLiveEvent()

    private val availableRefinements = ArrayList<RefinementValue>()

    init {
        // Seeded with false so observers get a defined value before any search or state arrives.
        hasSelectedValues.value = false
        isFeaturedRefinement.value = false
        colorPillFilterHelper.setHelperListener(this)
    }

    override fun setSuggestedAttributes(attributeWrapper: ColorAttributeWrapper?) {
        suggestedColorAttributes.value = attributeWrapper
    }

    fun setSearchId(searchId: String) {
        val valdadexSearch = ValdadexSearch.fromSearchId(searchId)

        // An unknown search id leaves availableRefinements and the helper untouched, so any
        // earlier values remain.
        valdadexSearch?.also { search ->
            availableRefinements.clear()
            val color = search.getAvailableRefinement("attr_color")
            // If the search has no color refinement or it has no values, the list stays empty and
            // the helper is not called.
            color?.refinementValues?.also {
                availableRefinements.addAll(it)
                val selectedValues = search.transientSearchParams
                        ?.getRefinementValues(color)
                // The helper always gets a non-null selection list; an empty one means nothing is
                // selected yet.
                if (selectedValues == null)
                    colorPillFilterHelper.setColorAttributes(it, listOf())
                else
                    colorPillFilterHelper.setColorAttributes(it, selectedValues)
            }
        }
    }

    override fun updateUI(attributeStates: List<ColorFilterState>) {
        toggleColorState.value = attributeStates
        // Any state in the list counts as a selection: one state gives true, an empty list gives
        // false.
        hasSelectedValues.value = attributeStates.isNotEmpty()
    }

    override fun onToggleSelection(selectedValueId: String) {
        if (TextUtils.isEmpty(selectedValueId))
            return

        // The id is matched against value, not name; with duplicate values the first one wins.
        val refinementValue = availableRefinements.firstOrNull { it.value == selectedValueId }

        refinementValue?.let {
            onSelectColor.value = it
        }

        // An id with no matching available value is reported as a clear for that id instead of a
        // selection.
        if (refinementValue == null) {
            onClearSelected.value = selectedValueId
        }
    }

    fun resetFilter() {
        colorPillFilterHelper.clearSelection()
        onClearAllAttribute.call()
    }

    fun showAllFilters(){
        // The comparison with true also treats an unset (null) value as not featured, which falls
        // back to back().
        if(isFeaturedRefinement.value == true)
            onShowFilters.call()
        else
            back()
    }

    fun back() = onBackListener.call()

    fun applyFilter() = onApplyColorFilter.call()

    override fun onCleared() {
        super.onCleared()
        // Releases the helper's data once this ViewModel is destroyed.
        colorPillFilterHelper.clearData()
    }

    fun setIsFeatured(isFeaturedRefinement: Boolean) {
        this.isFeaturedRefinement.value = isFeaturedRefinement
    }
}
