/*
 * Binds one item listing into an order-detail row, showing its image, title, leading bid, bid text
 * for the current user, end date, status, seller cell and two buttons. The base view holder's
 * binding hooks delegate to the bindDetails, bindActions and bindSeller extensions. The row takes
 * no action itself, and every tap is forwarded to one of the three callbacks passed in.
 */
package listings

import android.view.View
import app.extensions.setDebouncedClickAction
import app.resources2.CommonResourceIds
import app.resources2.ResourceIds2
import app.ui.binding.OrderDetailBinding
import com.bumptech.glide.k_2
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.user.User
import listitem.BaseItemViewHolder
import push.AccountManager
import push.Clock

class BuyingLostItem(
    glide: k_2,
    listing: ItemListing,
    accountManager: AccountManager,
    serverTimeProvider: Clock,
    private val onClick: (Any?, ItemListingSource) -> Unit,
    private val onSecondaryAction: (ItemListing) -> Unit,
    private val onUserAction: (User) -> Unit
) : BaseItemViewHolder(glide, null, listing, serverTimeProvider, accountManager) {
    override fun onBindView(view: View): OrderDetailBinding = OrderDetailBinding.bind(view)

    override fun getLayoutRes(): Int = CommonResourceIds.item_buying_lost

    override fun OrderDetailBinding.onBindDetails() = bindDetails()

    override fun OrderDetailBinding.onBindActions() = bindActions()

    override fun OrderDetailBinding.onBindSeller() = bindSeller()

    /**
     * The purchase argument does not change the result: a removed listing gets the removed status
     * and any other listing gets the lost status.
     */
    override fun getPurchaseStatusRes(purchase: Purchase?): Int =
        if (item.isRemoved) ResourceIds2.status_removed else ResourceIds2.status_lost

    // The secondary button toggles the listing's hidden state
    private fun getStatusStringRes(): Int =
        if (item.hidden) ResourceIds2.unhide_item else ResourceIds2.hide_item

    fun OrderDetailBinding.bindActions() {
        // The label is read from item.hidden only at bind time, so after a toggle it changes only
        // when the row is bound again.
        buttonSecondaryBuyingLost.setText(getStatusStringRes())
        root.setDebouncedClickAction { onClick(item.id, ItemListingSource.LIST) }
        // If the listing has no seller, the tap does nothing, because the labelled return leaves
        // the lambda before the callback runs.
        buttonPrimaryBuyingLost.setDebouncedClickAction { onUserAction(item.seller ?: return@setDebouncedClickAction) }
        buttonSecondaryBuyingLost.setDebouncedClickAction { onSecondaryAction(item) }
    }

    fun OrderDetailBinding.bindDetails() {
        val listImageView = imageItemBuyingLost
        loadImage(listImageView)
        
        detailText.text = item.title
        priceText.setAmount(item.leadingBidAmount)
        subtitleText.text = item.bidString(currentUser)
        noteText.text = dateFormatter.format(item.endDate)
        
        val ctx = root.context
        statusText.text = ctx.getString(getPurchaseStatusRes(item.lastPurchase))
    }

    fun OrderDetailBinding.bindSeller() {
        userSellerBuyingLost.bind(item.seller, UserBuyingSellingCell.UserRole.Seller) { onUserAction(it) }
    }
}
