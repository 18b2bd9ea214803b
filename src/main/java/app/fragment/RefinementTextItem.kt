/*
 * Renders one refinement value as a text row whose right compound drawable marks the selected
 * state, and forwards the row's data to the optional click callback. Identity and content checks
 * follow the same rules as the chip item.
 */
package app.fragment

import android.view.View
import app.adapter.ComparableItem
import app.adapter.binding.BindingItem
import app.extensions.setCompoundDrawables
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.SingleTextBinding

class RefinementTextItem(
    private val data: RefineValueData,
    private val onClick: ((RefineValueData) -> Unit)?,
) : BindingItem<SingleTextBinding>() {
    override val layoutId: Int
        get() = R.CommonResourceIds.refinementTextItem

    override fun createViewBinding(view: View): SingleTextBinding {
        return SingleTextBinding.bind(view)
    }

    override fun bindView(viewBinding: SingleTextBinding, position: Int) {
        viewBinding.text.apply {
            text = if (data.value == null) {
                context.getString(R.ResourceIds2.refineNoValue)
            } else {
                data.value.name
            }

            // The check icon appears when the row is applied, when it is default and either
            // multi-select is allowed or no other value is applied, or when it is the no-value row
            // and nothing else is applied; otherwise 0 is passed.
            setCompoundDrawables(
                right = if (data.isApplied ||
                    (data.isDefaultValue && (data.isMultiSelectAllowed || !data.isOtherValuesApplied)) ||
                    (data.value == null && !data.isOtherValuesApplied)
                ) R.DrawableRefs.refineSelectedIcon else 0,
            )
            // The condition reduces to !isDefaultValue || !isMultiSelectAllowed, so a default row
            // is clickable only in single-select mode, the reverse of the chip rule.
            if (!data.isDefaultValue || (data.isDefaultValue&&!data.isMultiSelectAllowed)) setDebouncedClickAction {
                onClick?.invoke(data)
            }
        }
    }

    override fun isSameItem(other: ComparableItem): Boolean {
        return other is RefinementTextItem && data.value?.name == other.data.value?.name
    }

    override fun isContentTheSame(other: ComparableItem): Boolean {
        return other is RefinementTextItem &&
                data.isApplied == other.data.isApplied &&
                data.isDefaultValue && other.data.isDefaultValue &&
                data.isOtherValuesApplied && other.data.isOtherValuesApplied &&
                data.canClear == other.data.canClear
    }
}
