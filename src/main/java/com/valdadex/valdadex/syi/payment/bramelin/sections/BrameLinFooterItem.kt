/*
 * Binds the footer row, turning the read-more phrase in its text view into a link whose click
 * calls the given callback.
 */
package com.valdadex.valdadex.syi.payment.bramelin.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemBrameLinFooterBinding
import com.valdadex.valdadex.util.extensions.makeLinks
import com.xwray.groupie.viewbinding.BindableItem

class BrameLinFooterItem(
    private val onClick: () -> Unit
) : BindableItem<ItemBrameLinFooterBinding>() {
    override fun initializeViewBinding(view: View): ItemBrameLinFooterBinding {
        return ItemBrameLinFooterBinding.bind(view)
    }

    override fun bind(viewBinding: ItemBrameLinFooterBinding, position: Int) {
        val context = viewBinding.textBrameLinFooter.context
        viewBinding.textBrameLinFooter.makeLinks(
                context.getString(R.string.selling_statistics_notice_read_more) to View.OnClickListener {
                    onClick()
                }
        )
    }

    override fun getLayout(): Int = R.layout.item_buyer_protection_footer
}
