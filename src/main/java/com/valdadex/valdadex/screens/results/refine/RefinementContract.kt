/*
 * Callbacks for a refinement filter screen: opening it, picking one value per attribute, clearing
 * one or all values, and applying.
 */
package com.valdadex.valdadex.screens.results.refine

import com.valdadex.valdadex.models.search.RefinementValue

interface RefinementContract {
    fun onOpenFilterView()
    fun onValueSelected(attributeIdentifier: String, value: RefinementValue)
    fun onRefinementApply()
    fun onClearSelectedValue(attributeIdentifier: String, valueId: String)
    fun onClearAllSelectedValues(attributeIdentifier: String)
}
