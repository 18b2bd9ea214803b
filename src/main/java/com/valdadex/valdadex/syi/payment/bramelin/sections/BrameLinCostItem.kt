/*
 * Binds one cost example row: a numbered label from a format string, plus the heading and body
 * text, either of which may be null.
 */
package com.valdadex.valdadex.syi.payment.bramelin.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemBrameLinCostBinding
import com.xwray.groupie.viewbinding.BindableItem

class BrameLinCostItem(
    private val heading: String?,
    private val body: String?
) : BindableItem<ItemBrameLinCostBinding>() {
    override fun initializeViewBinding(view: View): ItemBrameLinCostBinding {
        return ItemBrameLinCostBinding.bind(view)
    }

    override fun bind(viewBinding: ItemBrameLinCostBinding, position: Int) {
        // position is the item's adapter position. In the section built by
        // PaymentsPaynovaBottomSheet the header comes first, so the first cost example shows 1 and
        // the second shows 2.
        viewBinding.textBrameLinCostInfo.text = viewBinding.textBrameLinCostInfo.resources.getString(R.string.buyer_protection_cost_example, position)
        viewBinding.textBrameLinCostHeading.text = heading
        viewBinding.textBrameLinCostBody.text = body
    }

    override fun getLayout(): Int = R.layout.item_buyer_protection_cost
}
