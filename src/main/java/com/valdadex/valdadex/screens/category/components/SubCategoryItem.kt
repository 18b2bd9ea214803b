/*
 * Child row showing a category name and a formatted count. The count fades in the first time it
 * appears and shows at once on later binds, with isAnimatedIntoView recording that the fade has
 * already run.
 */
package com.valdadex.valdadex.screens.category.components

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemListSubCategoryBinding
import com.valdadex.valdadex.util.ValdadexFormatter
import com.xwray.groupie.viewbinding.BindableItem

open class SubCategoryItem(
    val productCategoryName: String,
    /**Count shown for [productCategoryId]; a negative value hides it.*/
    var count: Int,
    val productCategoryId: Int,
    private var isAnimatedIntoView: Boolean = false
): BindableItem<ItemListSubCategoryBinding>() {

    override fun initializeViewBinding(view: View): ItemListSubCategoryBinding {
        return ItemListSubCategoryBinding.bind(view)
    }

    override fun bind(viewBinding: ItemListSubCategoryBinding, position: Int) {
        viewBinding.childTextTitle.text = productCategoryName
        viewBinding.childTextCount.text = if (count >= 0)
            ValdadexFormatter.formatCountString(count) else ""

        // Alpha is reset first because row views get reused. A negative count stays invisible, and
        // a first non-negative bind fades from 0 to 1; for example, count 5 fades in once and
        // appears instantly on rebind.
        viewBinding.childTextCount.alpha = 0F
        if (count >= 0) {
            if (isAnimatedIntoView) {
                viewBinding.childTextCount.alpha = 1F
            } else {
                viewBinding.childTextCount.animate().alpha(1F)
                isAnimatedIntoView = true
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_list_sub_category
    }
}
