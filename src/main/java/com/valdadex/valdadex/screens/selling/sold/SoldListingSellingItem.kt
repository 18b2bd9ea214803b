/*
 * Renders one sold listing as a row in the seller's list. It overrides the base class's layout,
 * view-binding, listing, button and buyer hooks with a sold-specific layout. The title, image and
 * object number come from the listing. The purchase date and total price come from the purchase
 * row given at construction. A tap on the row is passed back to the caller.
 */
package com.valdadex.valdadex.screens.selling.sold

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.items.BaseSellingItem
import com.valdadex.valdadex.databinding.ItemSellingSoldListingBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toObjectNumber

class SoldListingSellingItem(
    glide: RequestManager,
    listing: ItemListing,
    private val purchaseRow: PurchaseRow,
    private val onClick: (ItemListing, ItemListingSource) -> Unit
) : BaseSellingItem<ItemSellingSoldListingBinding>(glide, null, listing) {

    override fun getLayout() = R.layout.item_selling_sold_listing

    override fun initializeViewBinding(view: View) = ItemSellingSoldListingBinding.bind(view)

    override fun bindListing(binding: ItemSellingSoldListingBinding) = with(binding) {
        loadImage(imageItemSellingSold)
        textItemSellingSold.text = listing.title
        textIdSellingSold.text = listing.id.toObjectNumber()

        // Date and price are read from the purchase row's transaction, not from the listing. When
        // there is no transaction, the price falls back to 0 and the date is passed on as null.
        textTimeSellingSold.text = dateFormat.getString(purchaseRow.transaction?.date)
        textPriceSellingSold.text =
            ValdadexFormatter.buildPriceString(purchaseRow.transaction?.totalPrice ?: 0)

        // The reference label and its value are shown or hidden together, and only a non-null,
        // non-empty reference string shows them.
        labelReferenceSellingSold.isVisible = listing.referenceString.isNullOrEmpty().not()
        textReferenceSellingSold.isVisible = listing.referenceString.isNullOrEmpty().not()
        textReferenceSellingSold.text = listing.referenceString
    }

    override fun bindButtons(binding: ItemSellingSoldListingBinding) = with(binding) {
        // The whole row is the tap target. The double-click-guarded listener always reports this
        // item's listing with the LIST source.
        root.setPreventDoubleClickListener {
            onClick(listing, ItemListingSource.LIST)
        }
    }

    override fun bindBuyer(binding: ItemSellingSoldListingBinding) {

    }
}
