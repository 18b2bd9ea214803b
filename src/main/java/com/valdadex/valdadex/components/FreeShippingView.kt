/*
 * A FrameLayout that inflates a single-text layout into itself and sets its background from the
 * free-shipping colour resource.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import resources.Colors
import app.ui.binding.SingleTextBinding

class FreeShippingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        SingleTextBinding.inflateInto(LayoutInflater.from(context), this)
        // Passed as a resource id through setBackgroundResource.
        setBackgroundResource(Colors.freeShippingBackground)
    }
}
