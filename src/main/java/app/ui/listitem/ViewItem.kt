/*
 * Wraps an already built View so it can sit in a BindingItem list, adding the View to an empty
 * frame layout when bound.
 */
package app.ui.listitem

import android.view.View
import android.view.ViewGroup
import app.resources2.R
import app.ui.binding.FrameBinding
import androidx.viewbinding.ViewBinding
import items.ComparableItem
import bindableitems.BindingItem

class ViewItem(private val view: View): BindingItem<FrameBinding>() {

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        attachView((viewBinding as FrameBinding), position)
    }

    fun attachView(viewBinding: FrameBinding, position: Int){
        // The view may only have one parent
        if (view.parent != null){ return }
        (viewBinding.root as ViewGroup).addView(view)
    }

    override fun createBinding(view: View): FrameBinding {
        return FrameBinding.bind(view)
    }

    override fun isSameContent(other: ComparableItem): Boolean {
        // View does not override equals, so this compares references: two items match only when
        // they wrap the same View.
        return (other is ViewItem) && (other.view == view)
    }

    override fun getLayoutRes(): Int {
        return R.CommonResourceIds.frame
    }

}
