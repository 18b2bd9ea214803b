/*
 * Binds one listing into the item_buying_lost row: image, title, leading bid, bid summary, end
 * date and a purchase label. It also binds the seller cell and two buttons. The overrides plug
 * into BaseBuyingItem's layout, binding and bind hooks. Every tap goes out through the constructor
 * callbacks, and the item changes no listing state itself.
 */
package com.valdadex.valdadex.screens.buying.lost

import android.view.View
import androidx.annotation.StringRes
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.components.items.BaseBuyingItem
import com.valdadex.valdadex.databinding.ItemBuyingLostBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

/**
 * onClick receives taps on the whole row. onUserAction receives taps on both the seller cell and
 * the primary button. onSecondaryAction receives taps on the secondary button.
 */
class LostBuyingItem(
    glide: RequestManager,
    listing: ItemListing,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,
    private val onSecondaryAction: (ItemListing) -> Unit,
    private val onUserAction: (User) -> Unit
) : BaseBuyingItem<ItemBuyingLostBinding>(glide, null, listing) {

    override fun getLayout() = R.layout.item_buying_lost

    override fun initializeViewBinding(view: View) = ItemBuyingLostBinding.bind(view)

    override fun bindListing(binding: ItemBuyingLostBinding) = with(binding) {
        loadImage(imageItemBuyingLost)
        textItemBuyingLost.text = listing.title
        // The amount is formatted with %d plus a fixed "kr" suffix, so 1500 becomes "1500 kr". %d
        // needs an integral value, or String.format throws.
        textPriceBuyingLost.text = String.format("%d %s", listing.leadingBidAmount, "kr")
        textBidsBuyingLost.text = listing.bidString(syncedClock)
        textTimeBuyingLost.text = dateFormat.getString(listing.endDate)
        // getLabelText returns a string resource id for lastPurchase. That id is resolved through
        // the row's own context.
        textLabelBuyingLost.text =
            root.context.getString(getLabelText(listing.lastPurchase))
    }

    override fun bindSeller(binding: ItemBuyingLostBinding) {
        binding.userSellerBuyingLost.setUser(
            listing.seller,
            UserBuyingSellingCell.Type.Seller
        ) { onUserAction(it) }
    }

    /**
     * The label follows listing.hidden at bind time. A hidden listing offers restore, and any
     * other offers hide.
     */
    @StringRes
    private fun getButtonText() = if(listing.hidden) R.string.sold_action_restore else R.string.sold_action_hide

    override fun bindButtons(binding: ItemBuyingLostBinding) = with(binding) {
        buttonSecondaryBuyingLost.setText(getButtonText())

        // Row taps are tagged with ItemListingSource.LIST.
        root.setPreventDoubleClickListener {
            onClick(listing, ItemListingSource.LIST)
        }
        // If the listing has no seller, the primary button does nothing.
        buttonPrimaryBuyingLost.setPreventDoubleClickListener {
            listing.seller?.let { onUserAction(it) }
        }
        // The listing is only handed back here. Any change to hidden is left to the callback.
        buttonSecondaryBuyingLost.setPreventDoubleClickListener {
            onSecondaryAction(listing)
        }

    }

}
