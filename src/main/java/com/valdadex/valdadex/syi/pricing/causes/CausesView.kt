/*
 * Shows a cause's name and logo inside an inflated frame, hiding itself when no cause is set, and
 * forwards taps on its two image areas as CausesEvent values to whatever listener the owner
 * assigns.
 */
package com.valdadex.valdadex.syi.pricing.causes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import app.ui.binding.FrameImageBinding
import app.extensions.setDebouncedClickAction

class CausesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: FrameImageBinding = FrameImageBinding.inflate(LayoutInflater.from(context), this)
    
    /**
     * Null until the owner assigns it, and taps before that are dropped.
     */
    var eventListener: ((CausesEvent)-> Unit)? = null
    var cause: Cause? = null
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so an unset cause takes no layout space.
            binding.root.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.captionText.text = value?.name
            // A load starts only when a logo URL exists; a null URL clears secondImage.
            value?.logoUrl?.let {
                Glide.with(context).asDrawable().load(it).into(binding.secondImage)
            } ?: Glide.with(context).clear(binding.secondImage)
        }
    
    init {
        // Tapping firstImage only asks the listener to clear the cause. The view does not reset
        // cause itself, so the owner must set it to null.
        binding.firstImage.setDebouncedClickAction {
            eventListener?.invoke(ClearCausesEvent)
        }
        
        binding.secondFrame.setDebouncedClickAction {
            eventListener?.invoke(PickOrganisationEvent)
        }
    }
}
