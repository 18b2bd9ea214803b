/*
 * A section header row that binds one title into the single_text layout. It uses the same
 * BindingItem create, bind and compare cycle as the other list items. Identity follows the title,
 * while content equality follows sortOrder. productCategoryName is stored but never read here.
 */
package app.ui.listitem

import android.view.View
import app.resources2.R
import app.ui.binding.SingleTextBinding
import androidx.viewbinding.ViewBinding
import items.ComparableItem
import bindableitems.BindingItem

open class HeaderItem(
    private val title: String,
    val sortOrder: Int,
    val productCategoryName: String
) : BindingItem<SingleTextBinding>() {

    open fun bindTitle(
        viewBinding: SingleTextBinding,
        position: Int
    ) {
        viewBinding.text.text = title
    }

    override fun bindItem(viewBinding: ViewBinding, position: Int) {
        // The cast assumes the binding came from createBinding; any other type throws
        // ClassCastException.
        bindTitle((viewBinding as SingleTextBinding), position)
    }

    override fun createBinding(
        view: View
    ): SingleTextBinding {
        return SingleTextBinding.bind(view)
    }

    override fun isSameItem(
        other: ComparableItem
    ): Boolean {
        // title is private, but it can be read here because other is smart-cast to HeaderItem
        // inside the same class.
        return (other is HeaderItem) && (title == other.title)
    }

    override fun isSameContent(
        other: ComparableItem
    ): Boolean {
        return (other is HeaderItem) && (sortOrder == other.sortOrder)
    }

    override fun getLayoutRes(): Int {
        return R.CommonResourceIds.single_text
    }
}
