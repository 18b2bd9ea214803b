package com.valdadex.valdadex.screens.makelisting.components.extras

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.ui.binding.ProfileHeaderBinding
import app.extensions.setSelectableBackground
import fees.PackagingFeeAction
import app.listing.fees.PlainPrice
import app.listing.fees.PriceHidden
import app.listing.fees.SelectedPrice
import resources.ResourceIds2

class DraftExtraCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var iapEnabled = false

    var clickListener = MutableLiveData<Boolean>()

    private val binding: ProfileHeaderBinding

    companion object {
        /**
         * Flips the selected state of the inflated root and passes the new value on through
         * clickListener.
         */
        private fun toggleSelection(imageContainer: FrameLayout, cell: DraftExtraCell, v: View) {
            imageContainer.isSelected = !imageContainer.isSelected
            cell.clickListener.postValue(imageContainer.isSelected)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this cell.
        binding = ProfileHeaderBinding.inflate(inflater, this, true)

        setInteractive()

        // A generated id keeps this view's id unique when several cells sit in one layout.
        binding.clickDisabler.id = View.generateViewId()

        iapEnabled = true
    }

    fun setIapEnabled(enabled: Boolean) {
        iapEnabled = enabled
        // clickDisabler is shown only while IAP is disabled.
        binding.clickDisabler.visibility = if (iapEnabled) View.GONE else View.VISIBLE
    }

    fun setInteractive(interactive: Boolean = true) {
        val root = binding.root
        if (interactive) {
            root.setOnClickListener {
                toggleSelection(root, this, it)
            }
            root.setSelectableBackground()
        } else {
            root.setOnClickListener(null)
            // Resource 0 clears the background set by setSelectableBackground.
            root.setBackgroundResource(0)
        }
    }

    fun bindContent(@DrawableRes imageRes: Int, @StringRes title: Int, @StringRes description1: Int, @StringRes description2: Int) {
        binding.cellImage.setImageResource(imageRes)
        binding.category1Text.setText(title)
        binding.category2Text.setText(description1)
        binding.category3Text.setText(description2)
    }

    fun setState(state: PackagingFeeAction) {
        val desc = binding.stateText
        desc.text = when (state) {
            PriceHidden -> desc.resources.getString(ResourceIds2.extra_price_hidden, "\u2713")
            is SelectedPrice -> desc.resources.getString(ResourceIds2.extra_price_selected, "\u2713", state.price)
            is PlainPrice -> desc.resources.getString(ResourceIds2.extra_price_plain, state.price)
        }
        // The cell is selected for PriceHidden and SelectedPrice, and is not selected for
        // PlainPrice.
        isSelected = state !is PlainPrice
    }
}
