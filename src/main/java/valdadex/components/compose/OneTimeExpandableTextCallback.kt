/*
 * Size callback passing expanded and whether height reaches threshold to setExpandedState; for
 * example, threshold 120f with height 120 gives true.
 */
package valdadex.components.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class OneTimeExpandableTextCallback(
    private val threshold: Float,
    private val expanded: MutableState<Boolean>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) = updateExpanded(size)

    private fun updateExpanded(size: IntSize) = setExpandedState(
        expanded = expanded,
        value =  size.height >= threshold
    )
}
