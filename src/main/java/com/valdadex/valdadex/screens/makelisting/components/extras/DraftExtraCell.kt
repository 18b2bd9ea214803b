/*
 * A tappable row for a listing extra that shows an image, a title, a description and a checkbox
 * whose selected state mirrors the row's. While IAP is enabled, a tap toggles that state and posts
 * the new value to clickListener. setResources stores the description and price resources that
 * setState later combines into the description text.
 */
package com.valdadex.valdadex.screens.makelisting.components.extras

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.listing.fees.PlainPrice
import app.listing.fees.PriceLabel
import app.listing.fees.SelectedPrice
import app.extensions.setSelectableBackground
import com.valdadex.valdadex.databinding.CellDraftExtraBinding

class DraftExtraCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var iapEnabled = false

    /**
     * Gets the new selection after each tap through postValue, so observers receive it on the main
     * thread, and rapid taps may collapse into the last value.
     */
    var clickListener = MutableLiveData<Boolean>()

    private val binding: CellDraftExtraBinding

    companion object {
        private fun toggleSelection(imageContainer: View, cell: DraftExtraCell, v: View) {
            // Taps do nothing while in-app purchases are disabled.
            if (!cell.iapEnabled) return
            // The root's current state decides the new one, so each tap flips it: an unselected
            // row becomes selected and the posted value is true.
            cell.setExtraChecked(!imageContainer.isSelected)
            cell.clickListener.postValue(imageContainer.isSelected)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = CellDraftExtraBinding.inflate(inflater, this, true)

        setInteractive()

        // Set after setInteractive, so a new cell responds to taps until setIapEnabled(false) is
        // called.
        iapEnabled = true
    }

    /**
     * Disabling leaves the click listener in place; toggleSelection simply ignores the taps.
     */
    fun setIapEnabled(enabled: Boolean) {
        iapEnabled = enabled
        // The cell is dimmed while IAP is disabled.
        binding.root.alpha = if (iapEnabled) 1f else 0.5f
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
            root.setBackgroundResource(0)
        }
    }

    fun bindContent(@DrawableRes imageRes: Int, @StringRes title: Int, @StringRes description1: Int, @StringRes description2: Int) {
        binding.image.setImageResource(imageRes)
        binding.title.setText(title)
        // Joins the two strings with one space, so "Fast" and "sale" give "Fast sale".
        binding.description.text = "${resources.getString(description1)} ${resources.getString(description2)}"
    }

    fun setData(@DrawableRes imageRes: Int, title: String, @StringRes description: Int) {
        binding.image.setImageResource(imageRes)
        binding.title.text = title
        binding.description.setText(description)
    }

    /** Shows the cell as chosen or not; the checkbox image follows the selected state. */
    fun setExtraChecked(checked: Boolean) {
        binding.root.isSelected = checked
        binding.checkbox.isSelected = checked
    }

    /** While true the cell takes every touch itself, so nothing in it can be tapped. */
    var touchBlocked = false

    /**
     * The click listener sits on binding.root, a child of this cell, so intercepting here also
     * stops taps from toggling the selection.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = touchBlocked || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent?): Boolean = touchBlocked || super.onTouchEvent(event)

    @StringRes private var descriptionRes = 0
    @StringRes private var priceRes = 0

    fun setResources(@DrawableRes icon: Int, @StringRes title: Int, @StringRes description: Int, @StringRes price: Int) {
        binding.image.setImageResource(icon)
        binding.title.setText(title)
        binding.description.setText(description)
        // Kept for setState, which rebuilds the description from them. If setResources was never
        // called, both stay 0 and setState shows an empty description.
        descriptionRes = description
        priceRes = price
    }

    /** Checked unless plain; the price (formatted with the price resource) follows the description unless hidden. */
    internal fun setState(state: PriceLabel) {
        setExtraChecked(state !is PlainPrice)
        val price = when (state) {
            is SelectedPrice -> state.price
            is PlainPrice -> state.price
            else -> ""
        }
        val description = if (descriptionRes != 0) resources.getString(descriptionRes) else ""
        // With description "Boost", price resource "for %s" and a SelectedPrice of "10 kr", the
        // text becomes "Boost for 10 kr". A PlainPrice shows its price the same way but leaves the
        // cell unchecked.
        binding.description.text =
            if (price.isEmpty() || priceRes == 0) description else "$description ${resources.getString(priceRes, price)}"
    }
}
