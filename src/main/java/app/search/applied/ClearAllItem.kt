package app.search.applied

import android.view.View
import app.extensions.ensureAccessibleTouchTarget
import app.resources2.R
import app.ui.binding.LinearFrameBinding
import si.k_2
import ti.a_2

/**
 * Every click reports ClearAll to the callback, whatever was tapped; this item carries no
 * refinement data of its own.
 */
class ClearAllItem(private val actions: (AppliedRefinementsConstants) -> Unit) : a_2<LinearFrameBinding>() {

    override fun o(): Int = R.layout.recycler_filter_button_item

    override fun r(other: k_2) = true

    override fun v(other: k_2) = true

    override fun G(view: View): LinearFrameBinding = LinearFrameBinding.bind(view)

    override fun B(viewBinding: LinearFrameBinding, position: Int) {
        viewBinding.contentLayout.apply {
            setOnClickListener(::handleClick)
            ensureAccessibleTouchTarget()
        }
    }

    private fun handleClick(view: View) {
        actions.invoke(ClearAll)
    }

}
