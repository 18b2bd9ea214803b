/*
 * Shows a row that calls its optional onClick when tapped, through setPreventDoubleClickListener;
 * without onClick the row is not clickable.
 */
package com.valdadex.valdadex.screens.start.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemStartPageViewMoreBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ViewMoreItem(private val onClick: (() -> Unit)? = null): BindableItem<ItemStartPageViewMoreBinding>() {

    override fun initializeViewBinding(view: View): ItemStartPageViewMoreBinding {
        return ItemStartPageViewMoreBinding.bind(view)
    }

    override fun bind(viewBinding: ItemStartPageViewMoreBinding, position: Int) {
        viewBinding.itemStartPageViewMore.apply {
            isClickable = onClick != null
            onClick?.let { block ->
                setPreventDoubleClickListener{
                    block.invoke() }
            }
        }
    }

    /**
     * Kotlin lambdas compare by identity here, so items built with different onClick instances
     * count as changed and are rebound, while two items with a null onClick match.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ViewMoreItem
                && onClick == other.onClick
    }

    override fun getLayout(): Int {
        return R.layout.item_start_page_view_more
    }
}
