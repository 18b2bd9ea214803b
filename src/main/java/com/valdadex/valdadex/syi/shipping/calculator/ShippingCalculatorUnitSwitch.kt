/*
 * Builds a grams/kilos toggle from a ValdadexButtonGroup, added in init at a size of 200 by 40,
 * vertically centered and right-aligned. Each button's click is forwarded to listener, which
 * ShippingCalculatorSheet sets to convert its weight field. When no listener is set, the safe
 * calls skip the forwarding.
 */
package com.valdadex.valdadex.syi.shipping.calculator

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButtonGroup

class ShippingCalculatorUnitSwitch
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface OnUnitClickListener {
        fun onGramsClicked()
        fun onKilosClicked()
    }

    var listener: OnUnitClickListener? = null

    init {
        ValdadexButtonGroup(context).apply {
            // Grams starts on, matching the sheet's initial isGrams of true.
            addButton(
                Gram(on = true, context = context),
                Kilo(on = false, context = context)
            )
            this@ShippingCalculatorUnitSwitch.addView(
                this,
                ParamBuilder.rel()
                    .of(200, 40)
                    .centerVertical()
                    .alignRight()
                    .build()
            )
        }
    }

    private inner class Gram(on: Boolean, context: Context) : ValdadexButtonGroup.Button(on, context) {
        override fun getStringText(): CharSequence? = null
        override fun getText(): Int = R.string.make_listing_shipping_calculator_unit_g

        /**
         * Forwards to the listener if one is set and returns true whatever the listener does.
         */
        override fun onClicked(): Boolean {
            listener?.onGramsClicked()
            return true
        }
    }

    private inner class Kilo(on: Boolean, context: Context) : ValdadexButtonGroup.Button(on, context) {
        override fun getStringText(): CharSequence? = null
        override fun getText(): Int = R.string.make_listing_shipping_calculator_unit_kg

        override fun onClicked(): Boolean {
            listener?.onKilosClicked()
            return true
        }
    }
}
