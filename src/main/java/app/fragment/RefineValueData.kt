/*
 * Holds one refinement value plus its display and selection flags; a null value stands for the
 * no-value choice.
 */
package app.fragment

import com.valdadex.valdadex.models.search.RefinementValue

data class RefineValueData(
    val value: RefinementValue? = null,
    val isApplied: Boolean = false,
    val isOtherValuesApplied: Boolean = false,
    val isMultiSelectAllowed: Boolean = false,
    val isDefaultValue: Boolean = false,
    val canClear: Boolean = false,
)
