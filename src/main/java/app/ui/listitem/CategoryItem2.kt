/*
 * A list row that pairs a category name with a formatted count. The list machinery inflates the
 * layout from getLayoutRes, wraps it with createBinding, fills it through bindItem, and compares
 * rows with isSameItem and isSameContent. The count is the only mutable state, and setCount is its
 * only outside writer. A new count shows on the next bind and changes the result of isSameItem.
 */
package app.ui.listitem

import android.view.View
import app.core.TimeFormatter
import app.resources2.R
import app.ui.binding.LinearTextPairBinding
import androidx.viewbinding.ViewBinding
import items.ComparableItem
import bindableitems.BindingItem

open class CategoryItem2(
    val productCategoryName: String,
    count: Int,
    val categoryId: Int
) : BindingItem<LinearTextPairBinding>() {

    /**
     * Readable by anyone, but writable only inside the class.
     */
    var count = count
        private set

    open fun bindView(
        viewBinding: LinearTextPairBinding,
        position: Int
    ) {
        viewBinding.secondText.text = productCategoryName
        // A negative count means there is no count to show
        viewBinding.firstText.text = if (count >= 0) {
            // For example, a count of 0 is formatted and shown, while -1 leaves the text empty.
            TimeFormatter.formatNumber(count)
        } else { "" }
    }

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        // The cast assumes the binding came from createBinding; any other binding type throws
        // ClassCastException.
        bindView((viewBinding as LinearTextPairBinding), position)
    }

    override fun createBinding(
        view: View
    ): LinearTextPairBinding {
        return LinearTextPairBinding.bind(view)
    }

    override fun isSameItem(
        other: ComparableItem
    ): Boolean {
        // Matches on name and count, so the same category with a new count is treated as a
        // different item.
        return (other is CategoryItem2) && (productCategoryName == other.productCategoryName) && (count == other.count)
    }

    override fun isSameContent(
        other: ComparableItem
    ): Boolean {
        // Content equality compares only categoryId.
        return (other is CategoryItem2) && (categoryId == other.categoryId)
    }

    override fun getLayoutRes(): Int {
        return R.CommonResourceIds.linear_text_pair
    }

    fun setCount(count: Int){
        this.count = count
    }
}
