package filters

import com.valdadex.valdadex.models.search.RefinementValue

/** Told when the refinements of the shown search are changed. */
interface RefinementListener {
    fun onRefinementSelected(attributeIdentifier: String, value: RefinementValue?)

    /** The value with [valueId] was tapped among the applied ones, which removes it. */
    fun onRefinementValueSelected(attributeIdentifier: String, valueId: String)

    /** Every refinement was cleared. */
    fun onRefresh()
}
