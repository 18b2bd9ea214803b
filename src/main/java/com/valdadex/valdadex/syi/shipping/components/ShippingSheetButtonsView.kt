/*
 * Hosts a bottom-anchored bar with cancel, add and info buttons above a horizontal list of
 * shipping options. initialize must run first, since it creates the adapter that updateData and
 * setSelectedShippingOption use and wires the button callbacks. render then sets enabled state,
 * labels and visibility from a ButtonState. maybeUIReveal scrolls the list so the item at a given
 * position is kept clear of the screen edges.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ShippingBottomSheetButtonsBinding
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.syi.shipping.bottomsheet.ButtonState
import com.valdadex.valdadex.syi.shipping.bottomsheet.ShippingOptionAdapter
import com.valdadex.valdadex.util.extensions.locationOnScreen
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ShippingSheetButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var binding: ShippingBottomSheetButtonsBinding
    private lateinit var shippingOptionAdapter: ShippingOptionAdapter

    companion object {
        private const val DISABLED_ALPHA = 0.3f
        private const val UI_REVEAL_MULTIPLIER = 1.4
    }

    init {
        // Inflating with this as the parent attaches the layout directly into this FrameLayout.
        binding = ShippingBottomSheetButtonsBinding.inflate(LayoutInflater.from(context), this)

        // Fill the width and anchor the buttons to the bottom
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
    }

    fun initialize(
        onShippingOptionClick: (DraftShippingOption) -> Unit,
        onAddButtonClick: () -> Unit,
        onDismiss: () -> Unit,
        onInfoClick: () -> Unit
    ) {
        // Assigns the lateinit adapter, so calling updateData or setSelectedShippingOption before
        // initialize throws.
        shippingOptionAdapter = ShippingOptionAdapter(itemClick = onShippingOptionClick)

        binding.cancelButton.setPreventDoubleClickListener(action = onDismiss)
        binding.addButton.setPreventDoubleClickListener(action = onAddButtonClick)
        binding.infoButton.setPreventDoubleClickListener(action = onInfoClick)

        // Both spacings are read from dimension resources and truncated to whole pixels.
        val cellMargin = resources.getDimension(R.dimen.spacing_8dp).toInt()
        val firstCellMargin = resources.getDimension(R.dimen.spacing_16dp).toInt()

        binding.shippingOptionsRecyclerView.layoutManager =
            LinearLayoutManager(context, HORIZONTAL, false)
        binding.shippingOptionsRecyclerView.addItemDecoration(
            HorizontalSpaceItemDecoration(cellMargin, firstCellMargin)
        )
        binding.shippingOptionsRecyclerView.adapter = shippingOptionAdapter
    }

    fun render(buttonState: ButtonState) {
        binding.addButton.isEnabled = buttonState.isAddButtonEnabled
        binding.addButton.alpha = if (buttonState.isAddButtonEnabled) 1f else DISABLED_ALPHA
        binding.addButtonIcon.isVisible = !buttonState.isEditing
        binding.cancelButton.isVisible = !buttonState.isEditing
        binding.addButtonText.text = context.getString(
            if (buttonState.isEditing) R.string.listing_complete
            else R.string.make_listing_shipping_add_button
        )
        // Visibility of the binding root follows isButtonsVisible, independently of the editing
        // flags above.
        binding.root.isVisible = buttonState.isButtonsVisible
    }

    fun updateData(shippingOptions: List<DraftShippingOption>) {
        shippingOptionAdapter.updateData(shippingOptions)
    }

    fun setSelectedShippingOption(shippingOption: DraftShippingOption) {
        shippingOptionAdapter.setSelectedShippingOption(shippingOption)
    }

    fun maybeUIReveal(index: Int) {
        // first check if we really need to scroll at all
        val holder = binding.shippingOptionsRecyclerView.findViewHolderForAdapterPosition(index)
        // A null holder means the item is not currently laid out, so its position on screen cannot
        // be measured.
        if (holder != null) {
            val itemView = holder.itemView
            val location = itemView.locationOnScreen
            // endDistance runs from the item's left edge to the screen's right edge, so it
            // includes the item's own width. startDistance runs from the screen's left edge to the
            // item's right edge.
            val endDistance = DeviceDetails.getScreenWidth() - location[0]
            val startDistance = location[0] + itemView.width
            // The margin is 1.4 item widths. For example, width 200 gives 280, and an item at x
            // 950 on a 1080 screen has endDistance 130, so dx is 150 and the list scrolls forward
            // by 150 pixels.
            val scrollMarginPx = (itemView.width * UI_REVEAL_MULTIPLIER).toInt()

            var dx = 0
            if (endDistance < scrollMarginPx) {
                // need to scroll left more - bias left
                dx = scrollMarginPx - endDistance
            } else if (startDistance < scrollMarginPx) {
                // need to scroll right more - bias right
                dx = (scrollMarginPx - startDistance) * -1
            }
            // perform the scroll
            if (dx != 0) {
                binding.shippingOptionsRecyclerView.smoothScrollBy(dx, 0)
            }
        } else {
            // Jumps without animation to bring the unmeasured item into view.
            binding.shippingOptionsRecyclerView.scrollToPosition(index)
        }
    }
}
