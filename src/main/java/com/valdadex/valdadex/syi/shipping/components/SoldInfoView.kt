/*
 * Renders a SoldInfoViewState summary of a sale. The view is hidden whenever the state equals the
 * empty default. Otherwise it shows the title, a count of additional items and a shipping
 * description that is struck through when the state flags it. The count and shipping parts appear
 * only when the state reports more than one item.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ListItemBinding
import push.DeveloperSettings
import app.resources2.ResourceIds2

class SoldInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ListItemBinding = ListItemBinding.inflate(LayoutInflater.from(context), this)
    var state: SoldInfoViewState = SoldInfoViewState.emptyState()
        set(value) {
            field = value
            // Data-class equality compares all four fields, so any state matching the defaults
            // hides the view, e.g. the result of fromPurchase(null).
            val hidden = value == SoldInfoViewState.emptyState()
            binding.root.visibility = if (!hidden) View.VISIBLE else View.GONE
            
            // While hidden, the child views keep whatever the last visible state wrote.
            if (!hidden) {
                binding.subtitleText.text = value.itemTitle
                binding.itemCountText.visibility = if (value.hasMultipleItems) View.VISIBLE else View.GONE
                binding.shippingLabel.visibility = if (value.hasMultipleItems) View.VISIBLE else View.GONE
                binding.shippingDescriptionText.visibility = if (value.hasMultipleItems) View.VISIBLE else View.GONE
                // The count excludes the first item, whose title is shown, so itemCount 3 formats
                // 2. It is still formatted when hidden, e.g. a single item formats 0.
                binding.itemCountText.text = DeveloperSettings.getString(ResourceIds2.additionalItemsCount, value.itemCount - 1)
                binding.shippingDescriptionText.apply {
                    text = value.shippingDescription
                    // Strike the description through when it is marked as crossed out
                    paintFlags = if (!value.shippingDescriptionCrossedOut) paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() else paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }
    
    init {
        // The property initialiser skips the setter, so this assignment is what hides the view at
        // construction.
        state = SoldInfoViewState.emptyState()
    }
}
