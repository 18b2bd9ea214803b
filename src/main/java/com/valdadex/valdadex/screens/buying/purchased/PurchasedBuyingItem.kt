/*
 * Binds one purchase to a row of the purchased list: the listing's image, title, label, price, end
 * time and shipping, the seller cell, and one of three primary buttons chosen by the buying state.
 * Every primary button sends the same purchase to onPrimaryAction, the more button goes to
 * onMoreAction, and tapping the row opens the listing with source LIST.
 */
package com.valdadex.valdadex.screens.buying.purchased

import com.valdadex.valdadex.models.StoredMe
import android.view.View

import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.components.items.BaseBuyingItem
import com.valdadex.valdadex.databinding.ItemBuyingPurchasedBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

/**
 * The base class receives purchase.itemListing through !!, so building a row for a purchase
 * without a listing throws NullPointerException.
 */
class PurchasedBuyingItem(
    glide: RequestManager,
    private val purchase: Purchase,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,
    private val onPrimaryAction: (Purchase) -> Unit,
    private val onMoreAction: (Purchase) -> Unit,
    private val onUserAction: (User) -> Unit
) :
    BaseBuyingItem<ItemBuyingPurchasedBinding>(glide, null, purchase.itemListing!!) {

    override fun bindListing(binding: ItemBuyingPurchasedBinding) {

        loadImage(binding.imageItemBuyingPurchased)
        binding.textItemBuyingPurchased.text = listing.title
        // Both the label text and its background colour come from the purchase, not from the
        // listing.
        binding.textLabelBuyingPurchased.setText(getLabelText(purchase))
        binding.textLabelBuyingPurchased.setBackgroundResource(getLabelColor(purchase))
        binding.textPriceBuyingPurchased.text = getPriceText()
        binding.textTimeBuyingPurchased.text = dateFormat.getString(listing.endDate)
        binding.shippingBuyingPurchased.setShippingMethod(listing.shippingOptionsString)
    }

    override fun bindSeller(binding: ItemBuyingPurchasedBinding) {

        // The seller cell's callback forwards whichever user it reports straight to onUserAction.
        binding.userSellerBuyingPurchased.setUser(listing.seller, UserBuyingSellingCell.Type.Seller) { user -> onUserAction(user) }
    }

    override fun bindButtons(binding: ItemBuyingPurchasedBinding) {

        // State 1 shows the outline button, state 5 the primary button, all others the success button
        when (listing.getBuyingState(purchase, StoredMe, syncedClock)) {
            1 -> {
                binding.buttonPrimarySuccessBuyingPurchased.visibility = View.GONE
                binding.buttonPrimaryBuyingPurchased.visibility = View.GONE
                binding.buttonPrimaryOutlineBuyingPurchased.visibility = View.VISIBLE
            }

            5 -> {
                binding.buttonPrimarySuccessBuyingPurchased.visibility = View.GONE
                binding.buttonPrimaryBuyingPurchased.visibility = View.VISIBLE
                binding.buttonPrimaryOutlineBuyingPurchased.visibility = View.GONE
            }

            else -> {
                binding.buttonPrimarySuccessBuyingPurchased.visibility = View.VISIBLE
                binding.buttonPrimaryBuyingPurchased.visibility = View.GONE
                binding.buttonPrimaryOutlineBuyingPurchased.visibility = View.GONE
            }
        }

        // Only the visibility set above tells the three primary buttons apart; each of them
        // forwards the same purchase to the same callback.
        binding.root.setPreventDoubleClickListener { onClick(listing, ItemListingSource.LIST) }
        binding.buttonPrimarySuccessBuyingPurchased.setPreventDoubleClickListener { onPrimaryAction(purchase) }
        binding.buttonPrimaryBuyingPurchased.setPreventDoubleClickListener { onPrimaryAction(purchase) }
        binding.buttonPrimaryOutlineBuyingPurchased.setPreventDoubleClickListener { onPrimaryAction(purchase) }
        binding.buttonMoreBuyingPurchased.setPreventDoubleClickListener { onMoreAction(purchase) }
    }

    override fun initializeViewBinding(view: View) = ItemBuyingPurchasedBinding.bind(view)

    override fun getLayout() = R.layout.item_buying_purchased

    private fun getPriceText(): String {

        // With no listing, the purchase's totalPrice string is shown as it stands, without the
        // "kr" suffix.
        val itemListing = purchase.itemListing ?: return purchase.totalPrice

        // Any listing type other than 0 and 1 always shows buyNowPrice.
        return when (itemListing.type) {

            // Listing types 0 and 1 show the leading bid once the item is won
            0, 1 -> {

                // For types 0 and 1 the amount depends on apiState: a won item with
                // leadingBidAmount 450 shows "450 kr", and any other state falls back to
                // buyNowPrice.
                when (itemListing.apiState) {

                    ItemListing.ApiState.won -> String.format("%d %s", itemListing.leadingBidAmount, "kr")
                    else -> String.format("%d %s", itemListing.buyNowPrice, "kr")
                }
            }
            else -> String.format("%d %s", itemListing.buyNowPrice, "kr")
        }
    }
}
