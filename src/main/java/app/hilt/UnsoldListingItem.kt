/*
 * Renders one unsold listing row and moves it between normal and selection mode. bindViews fills
 * the text, status label and visibility from the listing and stores the content container, overlay
 * and checkbox in fields. bind then applies the stored mode without animation and sets the
 * checkbox. The owner later calls setSelectionMode to animate a mode change, or updateCheckedState
 * to tick the checkbox without rebinding. clearViewReferences nulls the fields, and the status
 * text and label colour both come from ordered checks of the listing flags.
 */
package app.hilt

import android.view.View
import android.widget.CheckBox
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.extensions.setEnabledRecursively
import app.extensions.shippingLabel
import app.extensions.spacedDigits
import app.listing.items.ItemViewHolder
import app.listing.items.ListingItemBase
import app.resources2.R
import app.ui.binding.SellingListItemWaybillBinding
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import push.Clock

/**
 * List item for an unsold listing.
 *
 * In selection (bulk-edit) mode the content container slides aside, is dimmed
 * and disabled, and a selection checkbox slides in from the left.
 */
class UnsoldListingItem(
    glideRequests: RequestManager,
    listing: ItemListing,
    serverTimeProvider: Clock,
    private var isSelectionMode: Boolean,
    private var isSelected: Boolean,
    private val onItemClick: (ItemListing, ItemListingSource) -> Unit,
    private val onPrimaryAction: (ItemListing) -> Unit,
    private val onSecondaryAction: (ItemListing) -> Unit,
) : ListingItemBase<SellingListItemWaybillBinding>(glideRequests, null, listing, serverTimeProvider) {

    override fun getLayoutRes(): Int = R.layout.selling_list_item_waybill

    override fun createBinding(view: View): SellingListItemWaybillBinding =
        SellingListItemWaybillBinding.bind(view)

    /**
     * Stores the three selection views in fields; updateSelectionViews skips any view whose field
     * is null.
     */
    override fun bindViews(binding: SellingListItemWaybillBinding) {
        contentView = binding.containerSellingUnsold
        dimOverlay = binding.overlaySellingUnsold
        checkBox = binding.selectionCheckbox
        loadImage(binding.imageItemSellingUnsold)
        binding.textLabelSellingUnsold.setText(getStatusTextRes())
        binding.textLabelSellingUnsold.setBackgroundResource(getBackgroundColor())
        applyLabelStyle(binding.textLabelSellingUnsold)
        binding.textTitleSellingUnsold.text = listing.title
        binding.textPriceSellingUnsold.text = listing.displayPriceLocal
        // The reserve label and value are hidden together when reserveString is null or empty; the
        // reference pair below follows the same rule.
        binding.labelReservationPriceSellingUnsold.visibility =
            if (listing.reserveString.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textReservationPriceSellingUnsold.visibility =
            if (listing.reserveString.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textReservationPriceSellingUnsold.text = listing.reserveString
        binding.textIdSellingUnsold.text = spacedDigits(listing.id)
        binding.shippingSellingUnsold.bindShipping(listing.shippingLabel())
        binding.labelReferenceSellingUnsold.visibility =
            if (listing.referenceString.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textReferenceSellingUnsold.visibility =
            if (listing.referenceString.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textReferenceSellingUnsold.text = listing.referenceString
        binding.textBidsSellingUnsold.text = listing.bidString(serverTime)
        binding.textEndDateSellingUnsold.text = timeFormatter.format(listing.endDate)
    }

    override fun bindContentViews(binding: SellingListItemWaybillBinding) {
        binding.buttonPrimarySellingUnsold.setText(getPrimaryLabelRes())
        binding.buttonSecondarySellingUnsold.setText(getSecondaryLabelRes())
        // A tap on the row opens the item with source LIST; the two buttons use debounced click
        // actions.
        binding.root.setOnClickListener {
            onItemClick(listing, ItemListingSource.LIST)
        }
        binding.buttonPrimarySellingUnsold.setDebouncedClickAction {
            onPrimaryAction(listing)
        }
        binding.buttonSecondarySellingUnsold.setDebouncedClickAction {
            onSecondaryAction(listing)
        }
    }

    override fun bindExtras(binding: SellingListItemWaybillBinding) {
    }

    /**
     * Clearing the fields after unbinding turns later setSelectionMode or updateCheckedState calls
     * on this item into state-only updates that touch no view.
     */
    override fun clearViewReferences(viewHolder: ItemViewHolder<SellingListItemWaybillBinding>) {
        super.clearViewReferences(viewHolder)
        contentView = null
        dimOverlay = null
        checkBox = null
    }

    /**
     * Views that change with the selection state:
     * - [checkBox] slides in when selection mode is active
     * - [dimOverlay] dims the item when selection mode is active
     * - [contentView] is the main content container, shifted and disabled in selection mode
     */
    private var checkBox: CheckBox? = null
    private var dimOverlay: View? = null
    private var contentView: View? = null

    /**
     * Binds the item and applies the current selection mode and checked state
     * without animation.
     */
    override fun bind(binding: SellingListItemWaybillBinding, position: Int) {
        super.bind(binding, position)
        // No animation here, so a recycled row shows its current mode at once instead of sliding
        // into it.
        updateSelectionViews(animate = false)
        binding.selectionCheckbox.isChecked = isSelected
    }

    /**
     * Worked values: with the mode on, content moves 40dp right, the overlay reaches 0.6 alpha and
     * the checkbox sits at 0; with it off, content is at 0, the overlay at 0 and the checkbox at
     * -56dp. Each animation runs for 200 ms.
     */
    private fun updateSelectionViews(animate: Boolean) {
        // Animate content translation — shifts the content to make room for the checkbox
        contentView?.let { view ->
            val translationX = if (isSelectionMode) dpToPx(40).toFloat() else 0f
            if (animate) {
                view.animate().translationX(translationX).setDuration(200).start()
            } else {
                view.translationX = translationX
            }
            // Enabling is applied at once even when animating, so the content cannot be tapped
            // while it slides.
            view.setEnabledRecursively(!isSelectionMode)
        }

        // Animate dimming overlay
        dimOverlay?.let { overlay ->
            val targetAlpha = if (isSelectionMode) 0.6f else 0f
            if (animate) {
                overlay.animate().alpha(targetAlpha).setDuration(200).start()
            } else {
                overlay.alpha = targetAlpha
            }
        }

        // Animate checkbox sliding in from the left
        checkBox?.let {
            // A negative offset of 56dp keeps the checkbox pushed out to the left while selection
            // mode is off.
            val translationX = if (isSelectionMode) 0f else -dpToPx(56).toFloat()
            if (animate) {
                it.animate().translationX(translationX).setDuration(200).start()
            } else {
                it.translationX = translationX
            }
        }
    }

    private fun getPrimaryLabelRes(): Int =
        if (listing.isRestarted) R.string.primary_action_restarted else R.string.primary_action_unsold

    private fun getSecondaryLabelRes(): Int =
        if (listing.hidden) R.string.label_show_listing else R.string.label_hide_listing

    /**
     * The first matching branch wins, so order matters. An active listing with 2 bids and no
     * reserve gets carrotOrange, while an active listing with bids and a reserve, or with no bids,
     * gets secondarySurface. endedLabelBackground applies only when no earlier case matches.
     */
    override fun getBackgroundColor(purchase: Purchase?): Int = when {
        listing.isRemoved -> R.color.secondarySurface
        listing.isRestarted -> R.color.secondarySurface
        listing.isNotAvailable -> R.color.secondarySurface
        listing.isActive(serverTime) -> {
            if (listing.bidCount > 0) {
                if (listing.hasReserve()) R.color.secondarySurface else R.color.carrotOrange
            } else {
                R.color.secondarySurface
            }
        }

        listing.reserve -> R.color.secondarySurface
        else -> R.color.endedLabelBackground
    }

    /**
     * Follows the same order as getBackgroundColor. For example, an active listing with no bids
     * shows buy_now, an inactive one with the reserve flag shows reserve, and anything left over
     * shows ended.
     */
    override fun getStatusTextRes(purchase: Purchase?): Int = when {
        listing.isRemoved -> R.string.item_removed
        listing.isRestarted -> R.string.item_restarted
        listing.isNotAvailable -> R.string.item_removed
        listing.isActive(serverTime) -> {
            if (listing.bidCount > 0) {
                if (listing.hasReserve()) R.string.reserve else R.string.bid
            } else {
                R.string.buy_now
            }
        }

        listing.reserve -> R.string.reserve
        else -> R.string.ended
    }

    /**
     * Updates the selected state without rebinding the view.
     * Called from the fragment when the selection list changes.
     */
    fun updateCheckedState(checkedIds: List<Int>) {
        // Matches by listing id; when the row is not bound, only the stored flag changes and bind
        // applies it later.
        isSelected = checkedIds.contains(listing.id)
        checkBox?.setChecked(isSelected)
    }

    /**
     * Sets whether this item is in selection mode and animates the change.
     * Called from the fragment when bulk selection is toggled.
     */
    fun setSelectionMode(mode: Boolean) {
        // The mode is stored even without bound views, so the next bind shows it without
        // animation.
        isSelectionMode = mode
        updateSelectionViews(animate = true)
    }
}
