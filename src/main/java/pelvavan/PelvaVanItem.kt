/*
 * Shows one sort option as a Groupie list row backed by a single-text view binding. bind writes
 * the option's name, adds a right-hand check only for an applied option, and passes debounced
 * clicks with this row's data to the optional callback. Identity uses the sort name, and content
 * also compares the applied flag.
 */
package pelvavan

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.SingleTextBinding4 as SingleTextBinding
import app.extensions.setCompoundDrawables
import app.extensions.setDebouncedClickAction
import resources.R

class PelvaVanItem(
    private val data: PelvaVanData,
    private val onClick: ((PelvaVanData) -> Unit)?
) : BindableItem<SingleTextBinding>() {

    override fun bind(viewBinding: SingleTextBinding, position: Int) {
        viewBinding.root.run {
            text = data.value.getName()
            // Passing 0 for an unapplied option means no check resource is given for the right
            // side.
            setCompoundDrawables(right = if (data.isApplied) R.drawable.ic_check else 0)
            // A null onClick leaves taps doing nothing.
            setDebouncedClickAction {
                onClick?.invoke(data)
            }
        }
    }

    override fun initializeViewBinding(view: View): SingleTextBinding {
        return SingleTextBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_refine_sort
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is PelvaVanItem) return false
        // Rows match by sort name alone, whatever isApplied is, so two options with the same name
        // count as one item.
        return data.value.getName() == other.data.value.getName()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is PelvaVanItem) return false
        // Example: if an option goes from not applied to applied, it is the same item with changed
        // content, so the row is rebound instead of replaced.
        return isSameAs(other) && data.isApplied == other.data.isApplied
    }
}
