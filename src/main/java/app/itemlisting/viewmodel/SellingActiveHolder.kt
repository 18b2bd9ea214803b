/*
 * Binds one active selling listing into a DetailBinding row. It gives ItemListingHolder the layout
 * and the binding factory, and fills the button, user-cell and detail hooks from the listing. No
 * click acts here: each one is passed to a constructor callback with the listing, its id or the
 * leading bidder's user. Status and bid text depend on serverNow(), so the same listing can show
 * differently as server time moves on.
 */
package app.itemlisting.viewmodel

import android.view.View
import androidx.core.view.isVisible
import app.core.KeyboardCacheTimer
import app.extensions.setDebouncedClickAction
import app.extensions.shippingLabel
import app.extensions.spacedDigits
import app.itemlisting.holder.ItemListingHolder
import app.resources2.R
import app.ui.binding.DetailBinding
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import push.Clock

class SellingActiveHolder(
    glide: RequestManager,
    listing: ItemListing,
    ticker: KeyboardCacheTimer,
    serverTimeProvider: Clock,
    private val onClick: (Int, ItemListingSource) -> Unit,
    private val onPrimaryAction: (ItemListing) -> Unit,
    private val onMoreAction: (ItemListing) -> Unit,
    private val onUserAction: (User) -> Unit
) : ItemListingHolder<DetailBinding>(glide, ticker, listing, serverTimeProvider) {

    override fun layoutId(): Int = R.layout.sellingActiveItemLayout

    override fun createBinding(view: View): DetailBinding = DetailBinding.bind(view)

    override fun onBindButtons(binding: DetailBinding) {
        // Tapping anywhere on the row reports the listing id with the LIST source.
        binding.root.setDebouncedClickAction {
            onClick(listing.getId(), ItemListingSource.LIST)
        }
        // The label is worked out again on every bind, so a status change shows once the row is
        // rebound.
        binding.buttonPrimarySellingActive.setText(resolvePrimaryActionText())
        binding.buttonPrimarySellingActive.setDebouncedClickAction {
            onPrimaryAction(listing)
        }
        binding.buttonMoreSellingActive.setDebouncedClickAction {
            onMoreAction(listing)
        }
    }

    override fun onBindUserCell(binding: DetailBinding) {
        // The leading bid or its user may be null; the cell gets that null as it is, and its
        // callback passes on whatever user it reports.
        binding.userSellingActive.bind(
            listing.getLeadingBid()?.getUser(),
            UserBuyingSellingCell.UserRole.Leading
        ) { user ->
            onUserAction(user)
        }

        // The spacer shows only when there is no leading bidder; for example, a listing with no
        // bids gets VISIBLE here.
        binding.spaceReferenceSellingActive.visibility = if (listing.getLeadingBid()?.getUser() == null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onBindDetails(binding: DetailBinding) {
        loadPhoto(binding.imageItemSellingActive)
        binding.textLabelSellingActive.text = sellingStatusText()
        binding.textLabelSellingActive.setBackgroundResource(sellingStatusBackground())
        styleLabel(binding.textLabelSellingActive)

        binding.sellerLocation.text = listing.getTitle()
        binding.shippingPrice.text = listing.getDisplayPriceLocal()

        // Label and value are hidden together when the reserve string is null or empty, so no bare
        // label is left behind.
        binding.labelReservationPriceSellingActive.isVisible = !listing.getReserveString().isNullOrEmpty()
        binding.textReservationPriceSellingActive.isVisible = !listing.getReserveString().isNullOrEmpty()
        binding.textReservationPriceSellingActive.text = listing.getReserveString()
        binding.sellerRating.text = spacedDigits(listing.getId())

        binding.shippingSellingActive.bindShipping(shippingLabel(listing))

        // The reference row follows the same null-or-empty rule as the reserve row.
        binding.labelReferenceSellingActive.isVisible = !listing.getReferenceString().isNullOrEmpty()
        binding.textReferenceSellingActive.isVisible = !listing.getReferenceString().isNullOrEmpty()
        binding.textReferenceSellingActive.text = listing.getReferenceString()

        // The bid text is worked out against server time, not device time.
        binding.sellerName.text = listing.bidString(serverNow())
        binding.labelTimeSellingActive.isVisible = !listing.isShopItem()
        binding.textTimeSellingActive.isVisible = !listing.isShopItem()
        // A null wishlist count hides both the count and the separator; the "0" fallback only
        // keeps the text non-null while it is hidden.
        binding.wishlistCount.isVisible = listing.getWishlistCount() != null
        binding.separator.isVisible = binding.wishlistCount.isVisible
        binding.wishlistCount.text = listing.getWishlistCount()?.toString() ?: "0"

        binding.totalValue.text = listing.getViewCount().toString()
        styleTime(binding.textTimeSellingActive)
    }

    /**
     * Removed wins over everything and gives ended. A listing that is not active at server time
     * gives restarted if it was restarted, else ended, and only otherwise active. Example: removed
     * and restarted gives ended.
     */
    private fun resolvePrimaryActionText(): Int {
        return if (listing.isRemoved()) {
            R.string.ended
        } else if (!listing.isActive(serverNow())) {
            if (listing.isRestarted()) {
                R.string.restarted
            } else {
                R.string.ended
            }
        } else {
            R.string.active
        }
    }
}
