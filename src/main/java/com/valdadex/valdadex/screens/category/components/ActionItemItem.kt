/*
 * Groupie list row that shows a title, an icon and an optional divider, and runs the supplied
 * callback when the row is tapped. Each time the row is shown, bind fills in the binding that
 * initializeViewBinding created.
 */
package com.valdadex.valdadex.screens.category.components

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemListActionBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.viewbinding.BindableItem

class ActionItemItem(
    val title: String,
    val iconResId: Int,
    val showDivider: Boolean = true,
    private val onClickListener: () -> Unit = {}
) : BindableItem<ItemListActionBinding>() {

    override fun initializeViewBinding(view: View): ItemListActionBinding {
        return ItemListActionBinding.bind(view)
    }

    override fun bind(viewBinding: ItemListActionBinding, position: Int) {
        viewBinding.textActionTitle.text = this.title
        viewBinding.imageActionIcon.setImageResource(iconResId)
        // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
        viewBinding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        viewBinding.root.setPreventDoubleClickListener {
            onClickListener()
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_list_action
    }
}
