/*
 * Binds the header row by showing the given introduction text, which is non-null here, unlike the
 * cost item's heading and body.
 */
package com.valdadex.valdadex.syi.payment.bramelin.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemBrameLinHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class BrameLinHeaderItem(
    private val text: String
) : BindableItem<ItemBrameLinHeaderBinding>() {
    override fun initializeViewBinding(view: View): ItemBrameLinHeaderBinding {
        return ItemBrameLinHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: ItemBrameLinHeaderBinding, position: Int) {
        // The text is set on every bind, so a recycled view always shows this item's own text.
        viewBinding.textBrameLinHeader.text = text
    }

    override fun getLayout(): Int = R.layout.item_buyer_protection_header
}
