/*
 * Shows one unsold listing as a Groupie row and lets the list switch it into a multi-select edit
 * mode. Binding fills the row from the listing and stores the content, overlay and checkbox views.
 * Edit mode and the checked flag live in fields, so a later bind can restore them. toggleEditMode
 * and toggleChecked act on the stored views, and unbind clears those views so toggles on a
 * recycled row do nothing. Taps on the row and its two buttons are passed, with the listing, to
 * the supplied callbacks.
 */
package com.valdadex.valdadex.screens.selling.expired

import android.view.View
import android.widget.CheckBox
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.items.BaseSellingItem
import com.valdadex.valdadex.databinding.ItemSellingUnsoldBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.extensions.setAllEnabled
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toObjectNumber
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.viewbinding.GroupieViewHolder
import push.Clock

class UnsoldSellingItem(
    glide: RequestManager,
    listing: ItemListing,
    private var isEditMode: Boolean = false,
    private var isChecked: Boolean = false,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,
    private val onPrimaryAction: (ItemListing) -> Unit,
    private val onSecondaryAction: (ItemListing) -> Unit,
) : BaseSellingItem<ItemSellingUnsoldBinding>(
    glide, null, listing
) {

    /**
     * These views are set in bindListing and cleared in unbind, so edit toggles can reach them
     * outside a bind call. While they are null, setEditMode and toggleChecked change nothing.
     */
    private var content: View? = null
    private var overlay: View? = null
    private var check: CheckBox? = null

    override fun getLayout(): Int = R.layout.item_selling_unsold

    override fun initializeViewBinding(view: View): ItemSellingUnsoldBinding {
        return ItemSellingUnsoldBinding.bind(view)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemSellingUnsoldBinding>) {
        super.unbind(viewHolder)
        content = null
        overlay = null
        check = null
    }

    override fun bind(binding: ItemSellingUnsoldBinding, position: Int) {
        super.bind(binding, position)
        // Applies the stored edit mode without animation, so a row scrolled into view starts at
        // its final position instead of sliding in.
        setEditMode(false)
        // Restores selection from the stored flag, since a reused view may still show another
        // item's state.
        binding.checkSellingUnsold.isChecked = isChecked
    }

    override fun bindListing(binding: ItemSellingUnsoldBinding) {
        content = binding.contentSellingUnsold
        overlay = binding.overlaySellingUnsold
        check = binding.checkSellingUnsold

        loadImage(binding.imageItemSellingUnsold)

        binding.textLabelSellingUnsold.setText(getLabelText())
        binding.textLabelSellingUnsold.setBackgroundResource(getLabelColor())

        binding.textItemSellingUnsold.text = listing.title
        binding.textPriceSellingUnsold.text = listing.displayPrice

        // The label and value appear only when the reserve string is non-null and non-empty; the
        // text is assigned even when they are hidden.
        binding.labelReservationPriceSellingUnsold.isVisible = !listing.reserveString.isNullOrEmpty()
        binding.textReservationPriceSellingUnsold.isVisible = !listing.reserveString.isNullOrEmpty()
        binding.textReservationPriceSellingUnsold.text = listing.reserveString

        binding.textIdSellingUnsold.text = listing.id.toObjectNumber()

        binding.shippingSellingUnsold.bindShipping(listing.shippingOptionsString)

        binding.labelReferenceSellingUnsold.isVisible = !listing.referenceString.isNullOrEmpty()
        binding.textReferenceSellingUnsold.isVisible = !listing.referenceString.isNullOrEmpty()
        binding.textReferenceSellingUnsold.text = listing.referenceString

        // An inline Clock gives the current system time, so the bid text is computed as of this
        // bind.
        binding.textBidsSellingUnsold.text = listing.bidString(object : Clock { override fun currentMillis() = System.currentTimeMillis() })
        binding.textTimeSellingUnsold.text = dateFormat.getString(listing.endDate)
    }

    override fun bindButtons(binding: ItemSellingUnsoldBinding) {
        binding.buttonPrimarySellingUnsold.setText(primaryButtonText)
        binding.buttonSecondarySellingUnsold.setText(secondaryButtonText)

        // A tap on the row body reports LIST as the source, while the two buttons go through the
        // double-click guard.
        binding.root.setOnClickListener { onClick.invoke(listing, ItemListingSource.LIST) }
        binding.buttonPrimarySellingUnsold
            .setPreventDoubleClickListener { onPrimaryAction.invoke(listing) }
        binding.buttonSecondarySellingUnsold
            .setPreventDoubleClickListener { onSecondaryAction.invoke(listing) }
    }

    override fun bindBuyer(binding: ItemSellingUnsoldBinding) { /* No buyer */
    }

    // UTILS

    private val primaryButtonText: Int
        get() {
            // A restarted listing offers the similar action; any other listing offers the post
            // action.
            return if (listing.isRestarted) R.string.sold_action_similar
            else R.string.unsold_action_post
        }

    private val secondaryButtonText: Int
        get() {
            // A hidden listing offers restore; a visible one offers hide.
            return if (listing.hidden) R.string.sold_action_restore
            else R.string.sold_action_hide
        }

    // EDIT ACTIONS

    fun toggleEditMode(editMode: Boolean) {
        isEditMode = editMode
        // Unlike bind, this path animates, because the row is already on screen when the mode
        // changes.
        setEditMode(true)
    }

    fun toggleChecked(checkedIds: List<Int>) {
        // The row is checked only when its id is in the list: id 7 with [3, 7] checks it, and an
        // empty list clears it. The flag is kept so the next bind restores it.
        isChecked = listing.id in checkedIds
        check?.isChecked = isChecked
    }

    // Slides the content and checkbox and fades the overlay according to the edit mode
    private fun setEditMode(animate: Boolean = false) {
        content?.also {
            // In edit mode the content shifts 40dp right and is disabled; leaving edit mode moves
            // it back to 0 and enables it again.
            val translation = if (isEditMode) 40.toPx.toFloat() else 0f
            if (animate) {
                it.animate()
                    .translationX(translation)
                    .setDuration(200)
                    .start()
            } else {
                it.translationX = translation
            }

            it.setAllEnabled(!isEditMode)
        }

        overlay?.also {
            // The overlay fades to 0.6 alpha in edit mode and to fully transparent outside it.
            val alpha = if (isEditMode) 0.6f else 0f
            if (animate) {
                it.animate()
                    .alpha(alpha)
                    .setDuration(200)
                    .start()
            } else it.alpha = alpha
        }

        check?.also {
            // Outside edit mode the checkbox sits 56dp left of its layout position, and in edit
            // mode it slides to 0. All three animations run for 200ms at the same time.
            val translation = if (isEditMode) 0f else -56.toPx.toFloat()
            if (animate) {
                it.animate()
                    .translationX(translation)
                    .setDuration(200)
                    .start()
            } else it.translationX = translation
        }
    }
}
