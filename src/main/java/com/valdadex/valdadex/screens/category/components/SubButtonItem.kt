/*
 * Button-style row that displays only its title and keeps the category id and name for code that
 * handles the row; bind sets no count and no click handling.
 */
package com.valdadex.valdadex.screens.category.components

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemListSubButtonBinding
import com.valdadex.valdadex.util.extensions.increaseHitArea
import com.xwray.groupie.viewbinding.BindableItem

/**No need to display counts on this item*/
open class SubButtonItem(
    val title: String,
    val productCategoryId: Int,
    val productCategoryName: String
): BindableItem<ItemListSubButtonBinding>() {

    override fun initializeViewBinding(view: View): ItemListSubButtonBinding {
        return ItemListSubButtonBinding.bind(view)
    }

    override fun bind(viewBinding: ItemListSubButtonBinding, position: Int) {
        viewBinding.buttonText.text = title
        // Widens the tappable area of the text beyond its drawn bounds; this is applied again on
        // every bind.
        viewBinding.buttonText.increaseHitArea(16)
    }

    override fun getLayout(): Int {
        return R.layout.item_list_sub_button
    }
}
