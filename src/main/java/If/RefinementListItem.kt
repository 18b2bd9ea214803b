/*
 * Renders one search refinement as a clickable text row in a binding-based list, built from a map
 * entry of refinement to its selected flag. Binding wires the click to the actions callback with a
 * RefinementClick for this refinement, shows the refinement name, picks the selected or plain
 * background from the flag, and sets the margin by comparing the adapter position with
 * selectedPosition. Item identity goes by the refinement's attribute.
 */
package If

import app.extensions.dpToPx
import app.extensions.setSelectableBackground
import app.extensions.setViewMargins
import app.resources2.R
import app.ui.binding.FrameTextBinding
import com.valdadex.valdadex.models.search.SearchRefinement
import app.adapter.ComparableItem
import app.adapter.binding.BindingItem
import android.view.View

class RefinementListItem(
    refinement: Map.Entry<SearchRefinement, Boolean>,
    private val selectedPosition: Int,
    private val actions: (RefinementClick) -> Unit) : BindingItem<FrameTextBinding>() {

    /**
     * The entry is split into key and selected flag here, so only those two values are kept, not
     * the entry itself.
     */
    private val refinement = refinement.key
    private val selected = refinement.value
    private val attribute = this.refinement.attribute

    override fun createViewBinding(view: View): FrameTextBinding {
        return FrameTextBinding.bind(view)
    }

    override fun bindView(viewBinding: FrameTextBinding, position: Int) {

        viewBinding.root.setOnClickListener { actions.invoke(RefinementClick(refinement)) }

        viewBinding.textView.setSelectableBackground(foreground = true)

        viewBinding.textView.text = refinement.name

        viewBinding.textView.setBackgroundResource(if (selected) R.DrawableRefs.refinementSelectedBackground else R.DrawableRefs.refinementBackground)

        // Only the item at the selected position gets a right margin
        viewBinding.root.setViewMargins(right = (if (selectedPosition == position) 16 else 0).dpToPx())
    }

    override val layoutId: Int
        get() = R.CommonResourceIds.refinementListItem

    override fun isSameItem(other: ComparableItem): Boolean {
        // Two rows with equal attributes count as the same item even when their names or selected
        // flags differ.
        return other is RefinementListItem && attribute == other.attribute
    }
}
