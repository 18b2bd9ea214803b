/*
 * Fills one list row for an active for-sale listing by overriding the base selling item's hooks.
 * bindListing fills the listing details and bindBuyer shows the leading bidder. bindButtons
 * connects the row and its two buttons to callbacks supplied by the caller, and getButtonText
 * picks the primary button's label from the listing's state. Image loading, label text and colour,
 * and the countdown text come from inherited helpers, which this class only calls.
 */
package com.valdadex.valdadex.screens.selling.forsale

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.components.items.BaseSellingItem
import com.valdadex.valdadex.databinding.ItemSellingActiveBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toObjectNumber
import push.Clock

class ForSaleSellingItem(
    glide: RequestManager,
    listing: ItemListing,
    ticker: CountDownController,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,
    private val onPrimaryAction: (ItemListing) -> Unit,
    private val onMoreAction: (ItemListing) -> Unit,
    private val onUserAction: (User) -> Unit
) : BaseSellingItem<ItemSellingActiveBinding>(glide, ticker, listing) {

    override fun getLayout() = R.layout.item_selling_active

    override fun initializeViewBinding(view: View): ItemSellingActiveBinding {
        return ItemSellingActiveBinding.bind(view)
    }

    override fun bindListing(binding: ItemSellingActiveBinding) {
        loadImage(binding.imageItemSellingActive)

        binding.textLabelSellingActive.setText(getLabelText())
        binding.textLabelSellingActive.setBackgroundResource(getLabelColor())

        binding.textItemSellingActive.text = listing.title
        binding.textPriceSellingActive.text = listing.displayPrice

        binding.labelReservationPriceSellingActive.isVisible = !listing.reserveString.isNullOrEmpty()
        binding.textReservationPriceSellingActive.isVisible = !listing.reserveString.isNullOrEmpty()

        binding.textReservationPriceSellingActive.text = listing.reserveString

        binding.textIdSellingActive.text = listing.id.toObjectNumber()

        binding.shippingSellingActive.bindShipping(listing.shippingOptionsString)

        // The reference row follows the same rule as the reserve row: it is visible only for a
        // non-empty referenceString.
        binding.labelReferenceSellingActive.isVisible = !listing.referenceString.isNullOrEmpty()
        binding.textReferenceSellingActive.isVisible = !listing.referenceString.isNullOrEmpty()

        binding.textReferenceSellingActive.text = listing.referenceString

        // bidString is given a Clock whose currentMillis returns ServiceManager's syncedTime, so
        // any time it works out is measured against that value and not the device clock.
        binding.textBidsSellingActive.text = listing.bidString(object : Clock {
            override fun currentMillis() = ServiceManager.getInstance().syncedTime
        })

        // Shop items hide the time label and value. setTimeText still runs for them, so the hidden
        // view gets text anyway.
        binding.labelTimeSellingActive.isVisible = !listing.isShopItem
        binding.textTimeSellingActive.isVisible = !listing.isShopItem
        setTimeText(binding.textTimeSellingActive)
    }

    override fun bindBuyer(binding: ItemSellingActiveBinding) {
        // When there is no leading bid, the cell receives a null user. Tapping the user is passed
        // on to onUserAction.
        binding.userSellingActive.setUser(listing.leadingBid?.user, UserBuyingSellingCell.Type.Leading) {
            onUserAction.invoke(it)
        }

        // The spacer fills the gap only when there is no leading bidder, so the layout shows
        // either the user cell or the spacer.
        binding.spaceReferenceSellingActive.isVisible = listing.leadingBid?.user == null
    }

    override fun bindButtons(binding: ItemSellingActiveBinding) {
        binding.root.setPreventDoubleClickListener {
            onClick.invoke(listing, ItemListingSource.LIST)
        }

        binding.buttonPrimarySellingActive.setText(getButtonText())
        binding.buttonPrimarySellingActive.setPreventDoubleClickListener {
            onPrimaryAction.invoke(listing)
        }

        binding.buttonMoreSellingActive.setPreventDoubleClickListener {
            onMoreAction.invoke(listing)
        }
    }

    /**
     * Checks run in order, so isRemoved wins over isActive. An active listing with 0 bids gets
     * for_sale_edit, and an active listing with any bids (for example 3) gets for_sale_text_add. A
     * listing that is inactive but restarted gets sold_action_similar, and every other case gets
     * unsold_action_post.
     */
    private fun getButtonText(): Int {
        return when {
            listing.isRemoved -> R.string.unsold_action_post
            listing.isActive -> when {
                listing.bidCount == 0 -> R.string.for_sale_edit
                listing.hasReserve() -> R.string.for_sale_text_add
                else -> R.string.for_sale_text_add
            }
            listing.isRestarted -> R.string.sold_action_similar
            else -> R.string.unsold_action_post
        }
    }

}
