/*
 * Drives a price-entry row whose look is set entirely by owner-set flags, while taps are forwarded
 * as PriceControlEvent values to eventListener. controlsHidden and editingPrice each recompute the
 * set-price and cancel visibilities from both flags, so they can be assigned in any order.
 * controlsEnabled dims the row and toggles clickDisabler. freeShipping only mirrors the checkbox.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckableItemBinding
import pricecontrol.FreeShippingInfoEvent
import pricecontrol.PriceControlEvent
import pricecontrol.ZalviLinState
import pricecontrol.SubmitPriceEvent

class PriceControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: CheckableItemBinding = CheckableItemBinding.inflate(LayoutInflater.from(context), this)
    
    var eventListener: ((PriceControlEvent)-> Unit)? = null
    
    var controlsEnabled: Boolean = false
        set(value) {
            field = value
            binding.root.alpha = if (value) 1f else 0.5f
            binding.clickDisabler.visibility = if (!value) View.VISIBLE else View.GONE
        }
    
    var controlsHidden: Boolean = true
        set(value) {
            field = value
            // The set-price text shows only when controls are not hidden and no edit is running.
            // For example, editingPrice=false with controlsHidden=false gives VISIBLE, and
            // flipping either flag gives GONE.
            binding.setPriceText.visibility = if (!editingPrice && !value) View.VISIBLE else View.GONE
            binding.cancelPriceContainer.visibility = if (editingPrice && !value) View.VISIBLE else View.GONE
        }
    
    var editingPrice: Boolean = false
        set(value) {
            field = value
            
            binding.setPriceText.visibility = if (!value && !controlsHidden) View.VISIBLE else View.GONE
            binding.cancelPriceContainer.visibility = if (value && !controlsHidden) View.VISIBLE else View.GONE
            // Unlike the two controls above, the free-shipping disabler and the dimming depend on
            // editingPrice alone, not on controlsHidden.
            binding.freeShippingDisabler.visibility = if (value) View.VISIBLE else View.GONE
            binding.itemLayout.alpha = if (value) .3f else 1f
        }
    
    var freeShipping: Boolean = false
        set(value) {
            field = value
            // No listener is attached to checkBox in this class, so setting this only updates the
            // display.
            binding.checkBox.isChecked = value
        }
    
    init {
        // Property setters do not run for initialisers, so assigning the defaults again here
        // applies their visibility and alpha to the freshly inflated views.
        editingPrice = false
        controlsEnabled = false
        freeShipping = false
        controlsHidden = true
        
        // Set and cancel taps both send ZalviLinState, so the listener cannot tell them apart by
        // the event alone.
        binding.setPriceText.setOnClickListener {
            eventListener?.invoke(ZalviLinState)
        }
        
        binding.cancelPriceContainer.setOnClickListener {
            eventListener?.invoke(ZalviLinState)
        }
        
        binding.bottomDivider.setOnClickListener {
            eventListener?.invoke(SubmitPriceEvent)
        }
        
        binding.freeShippingInfoButton.setOnClickListener {
            eventListener?.invoke(FreeShippingInfoEvent)
        }
    }
    
    /**
     * Returns the view held by the binding itself, so callers act on the button in this layout.
     */
    fun getFreeShippingInfoButton(): View = binding.freeShippingInfoButton
}
