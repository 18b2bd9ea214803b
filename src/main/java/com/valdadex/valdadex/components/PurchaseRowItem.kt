/*
 * View-based counterpart of CombinedShippingListingItem for the expanded_details layout. It binds
 * the same title, item number, end date, total price, reference and dispute status into the
 * binding's views. Row taps go to onClick with ItemListingSource.LIST, and dispute taps go to
 * onDisputeClick.
 */
package com.valdadex.valdadex.components

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.ui.binding.ExpandedDetailsBinding
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseRow
import app.core.TimeFormatter
import app.extensions.setDebouncedClickAction
import app.extensions.spacedDigits
import items.BlockedMemberAdapter
import push.Clock
import resources.R

class PurchaseRowItem(
    glide: RequestManager,
    listing: ItemListing,
    serverTimeProvider: Clock,
    private val purchaseRow: PurchaseRow,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,
    private val onDisputeClick: (link: String?) -> Unit
) : BlockedMemberAdapter<ExpandedDetailsBinding>(glide, null, listing, serverTimeProvider) {
    override val layoutId: Int
        get() = R.layout.expanded_details

    override fun createBinding(view: View) = ExpandedDetailsBinding.bind(view)

    override fun bindRowClick(binding: ExpandedDetailsBinding) {
        binding.root.setDebouncedClickAction {
            onClick(listing, ItemListingSource.LIST)
        }
    }

    override fun bindPlaceholder(binding: ExpandedDetailsBinding) {
        // Nothing to bind.
    }

    override fun bindSoldDetails(binding: ExpandedDetailsBinding) = with(binding) {
        val image: ImageView = imageView
        loadImage(image)

        detailOne.text = listing.title
        subtitleText.text = root.context.getString(R.string.item_number, listing.id.spacedDigits())

        val transaction = purchaseRow.transaction
        detailFour.text = dateFormatCache.formatOrEmpty(listing.endDate)
        // Falls back to 0 when there is no transaction or total price.
        detailTwo.text = TimeFormatter.formatCount(transaction?.totalPrice ?: 0)

        // The reference view is hidden for a null or empty reference, and its text is assigned
        // either way.
        detailThree.isVisible = !listing.referenceString.isNullOrEmpty()
        detailThree.text = listing.referenceString

        val dispute = transaction?.dispute
        contentLayout.isVisible = dispute != null

        // The click action is attached even when the dispute layout is hidden, and it captures
        // this bind's dispute, so a tap passes its valdadexLink or null.
        contentLayout.setDebouncedClickAction {
            onDisputeClick(dispute?.valdadexLink)
        }

        // When there is no dispute, an empty string replaces any earlier status text.
        nameText.text = dispute?.statusText ?: ""
    }
}
