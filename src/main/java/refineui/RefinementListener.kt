package refineui

import com.valdadex.valdadex.models.search.RefinementValue

/** Told when the refinement values of the search being refined change. */
interface RefinementListener {
    fun onRefinementValueRemoved(attributeIdentifier: String, valueId: String)
    fun onRefinementValueSelected(attributeIdentifier: String, value: RefinementValue?)
    fun onRefinementsChanged()
}
