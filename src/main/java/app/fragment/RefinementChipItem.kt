/*
 * Renders one refinement value as a chip, shown selected when it is applied or default, or when it
 * is the no-value chip and no other value is applied. bindView reads the RefineValueData on each
 * bind, and a click hands that same data back to the optional callback. isSameItem and
 * isContentTheSame let the adapter match chips by value name and decide whether to rebind.
 */
package app.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.adapter.ComparableItem
import app.adapter.binding.BindingItem
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.TwoTextBinding

class RefinementChipItem(
    private val data: RefineValueData,
    private val onClick: ((RefineValueData) -> Unit)?,
) : BindingItem<TwoTextBinding>() {
    override val layoutId: Int
        get() = R.CommonResourceIds.refinementChipItem

    override fun createViewBinding(view: View): TwoTextBinding = TwoTextBinding.bind(view)

    override fun bindView(viewBinding: TwoTextBinding, position: Int) {
        val isNone = data.value == null

        viewBinding.primaryText.apply {
            text = if (isNone) {
                context.getString(R.ResourceIds2.refineNoValue)
            } else {
                data.value?.name
            }
            // For example, a null value with isOtherValuesApplied false is drawn selected, so the
            // no-value chip stays highlighted until some other value is applied.
            setTextColor(ResourcesCompat.getColor(
                resources,
                if (data.isApplied || data.isDefaultValue || (isNone && !data.isOtherValuesApplied))
                    R.ResourceIdsMain.chipTextColorSelected
                else
                    R.ResourceIdsMain.chipTextColor,
                context.theme,
            ))
        }

        viewBinding.secondaryText.apply {
            // The clear marker shows only on clearable, non-default chips, so a default chip stays
            // GONE even when canClear is true.
            visibility = if (data.canClear && !data.isDefaultValue) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewBinding.root.apply {
            setBackgroundResource(
                if (data.isApplied || data.isDefaultValue || (isNone&&!data.isOtherValuesApplied)) R.DrawableRefs.chipBackgroundSelected
                else R.DrawableRefs.chipBackground
            )

            // A click action is attached only to non-default chips in multi-select mode, and a
            // null onClick makes that click do nothing.
            if (!data.isDefaultValue && data.isMultiSelectAllowed) {
                setDebouncedClickAction {
                    onClick?.invoke(data)
                }
            }
        }
    }

    override fun isSameItem(other: ComparableItem): Boolean {
        // Identity is by value name, so any two null-valued chips count as the same item.
        return other is RefinementChipItem && data.value?.name == other.data.value?.name
    }

    override fun isContentTheSame(other: ComparableItem): Boolean {
        return other is RefinementChipItem &&
                data.isApplied == other.data.isApplied &&
                data.isDefaultValue && other.data.isDefaultValue &&
                data.isOtherValuesApplied && other.data.isOtherValuesApplied &&
                data.canClear == other.data.canClear
    }
}
