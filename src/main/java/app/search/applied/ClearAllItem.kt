/*
 * A list item that asks for every refinement to be cleared: a tap sends ClearAll to the actions
 * callback.
 */
package app.search.applied

import android.view.View
import app.extensions.ensureAccessibleTouchTarget
import app.resources2.R
import app.ui.binding.LinearFrameBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ClearAllItem(private val actions: (AppliedRefinementsConstants) -> Unit) : BindableItem<LinearFrameBinding>() {

    override fun getLayout(): Int = R.layout.recycler_filter_button_item

    /**
     * Returns true for any other item, not only for another ClearAllItem.
     */
    override fun isSameAs(other: Item<*>) = true

    override fun hasSameContentAs(other: Item<*>) = true

    override fun initializeViewBinding(view: View): LinearFrameBinding = LinearFrameBinding.bind(view)

    override fun bind(viewBinding: LinearFrameBinding, position: Int) {
        viewBinding.contentLayout.apply {
            // The listener is set again on every bind because the view may be recycled from
            // another item.
            setOnClickListener(::handleClick)
            ensureAccessibleTouchTarget()
        }
    }

    private fun handleClick(view: View) {
        actions.invoke(ClearAll)
    }

}
