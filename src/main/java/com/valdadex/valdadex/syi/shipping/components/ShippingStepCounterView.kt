/*
 * Shows a step number in an inflated layout, taking its starting value from the
 * ShippingStepCounter count attribute. setCount replaces that value later.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewShippingStepCounterBinding

class ShippingStepCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewShippingStepCounterBinding

    init {
        binding = ViewShippingStepCounterBinding.inflate(LayoutInflater.from(context), this)

        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShippingStepCounter,
            0, 0)

        try {
            // Without the attribute, the counter starts at 0.
            val count = ta.getInteger(R.styleable.ShippingStepCounter_count, 0)
            setCount(count)
        } finally {
            // Recycling in finally releases the styled attributes even if reading them throws.
            ta.recycle()
        }
    }

    /**
     * Any integer, including a negative one, is shown as its plain decimal text.
     */
    fun setCount(count: Int) {
        binding.shippingStepCountText.text = count.toString()
    }
}
