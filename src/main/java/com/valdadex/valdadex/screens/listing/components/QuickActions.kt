/*
 * Shows share, edit and withdraw buttons for the viewer's own active listing and forwards clicks
 * to a QuickActionsListener. bindItemListing decides whether the buttons show, how the edit button
 * reads, and whether withdraw is enabled.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewQuickActionsBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class QuickActions @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewQuickActionsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * While this is null, button clicks do nothing.
     */
    var listener: QuickActionsListener? = null

    init {
        binding.shareListingButton.setPreventDoubleClickListener {
            listener?.onShareButtonClick()
        }
        binding.editListingButton.setPreventDoubleClickListener {
            listener?.onEditListingButtonClick()
        }
        binding.withdrawListingButton.setPreventDoubleClickListener {
            listener?.onWithdrawButtonClick()
        }
    }

    fun bindItemListing(itemListing: ItemListing?) {
        // A null or inactive listing hides the whole button row.
        if ((itemListing == null) || !itemListing.isActive) {
            binding.quickButtonsContainer.visibility = View.GONE
            return
        }
        // A listing without a seller counts as not the viewer's.
        val isMe = itemListing.seller?.isMe ?: false

        binding.quickButtonsContainer.visibility =
            if (itemListing.isActive && isMe) View.VISIBLE else View.GONE
        // Reads as the edit label only while bidCount is 0, and as the for_sale_text_add text once
        // any bid exists.
        binding.editListingButton.text =
            if (itemListing.bidCount == 0) context.getText(R.string.listing_quick_action_edit)
            else context.getText(R.string.for_sale_text_add)

        // Withdraw is allowed with Buy Now or with no bids. For example, 3 bids without Buy Now
        // disables it and dims it to 0.3 alpha.
        val canWithdraw = (itemListing.hasBuyNow() || itemListing.bidCount == 0)
        binding.withdrawListingButton.isEnabled = canWithdraw
        binding.withdrawListingButton.alpha = if (canWithdraw) 1f else 0.3f

    }

}
