/*
 * Displays five square buttons numbered 1 to 5 in a row and lets one of them be chosen. A click,
 * unless ActionGuard throttles it, finds the tapped button's 0-based index and reports it to both
 * listeners. Every button is then restyled so that only the chosen one is filled with its colour.
 * Listeners are held weakly, so the caller must keep them alive elsewhere.
 */
package com.valdadex.valdadex.screens.profile.user.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.core.AppFonts
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import com.valdadex.valdadex.components.ValdadexTextView
import guard.ActionGuard
import res.Attrs
import ui.shapes.BorderedRoundRectDrawable
import java.lang.ref.WeakReference

class RateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    interface RatingListener {
        fun onRatingSelected(index: Int)
    }

    interface LowShippingRatingListener {
        fun onLowShippingRating(itemClicked: Int)
    }

    /**
     * Held as weak references: once nothing else holds a listener, it can be collected and its
     * callbacks stop without any error.
     */
    private var listenerRef: WeakReference<RatingListener>? = null
    private var lowShippingListenerRef: WeakReference<LowShippingRatingListener>? = null
    private val unselectedBorderColor: Int
    private val textColor: Int
    private val selectedTextColor: Int
    private val fillColor: Int
    private val colorOne: Int
    private val colorFour: Int
    private val colorFive: Int
    /**
     * Selected colour for each button index: 0 to 2 use colorAccent, 3 uses colorAccentSecondary
     * and 4 uses colorAccentTertiary.
     */
    private val colors = IntArray(5)
    /**
     * -1 means no button is chosen.
     */
    private var selectedIndex = -1


    init {
        unselectedBorderColor = toColorInt2(Attrs.colorSurface, context)
        textColor = toColorInt2(Attrs.colorTextPrimary, context)
        selectedTextColor = toColorInt2(Attrs.colorTextOnAccent, context)
        fillColor = toColorInt2(Attrs.colorBorder, context)
        colorOne = toColorInt2(Attrs.colorAccent, context).also {
            colors[0] =  it
            colors[1] = it
            colors[2] = it
        }
        colorFour = toColorInt2(Attrs.colorAccentSecondary, context).also {
            colors[3] = it
        }
        colorFive = toColorInt2(Attrs.colorAccentTertiary, context).also {
            colors[4] = it
        }
        selectedIndex = -1
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // These five views are the only children, which is why childCount is 5 and the casts to
        // ValdadexTextView hold.
        for (i in 0..4) {
            addView(
                ValdadexTextView(context).also {
                    it.setTextColor(textColor)
                    it.setTypeface(AppFonts.bold)
                    it.setOnClickListener(this)
                    // styleItem casts this background back to BorderedRoundRectDrawable, so it
                    // must stay that type. Each button gets its own instance, so colours change
                    // per button.
                    it.setBackground(
                        BorderedRoundRectDrawable(selectedTextColor, selectedTextColor)
                            .setCornerRadius(0)
                    )
                    it.gravity = Gravity.CENTER
                    it.text = "${i + 1}"
                },
                ParamBuilder.newLinear()
                    .setSquare(40)
                    .marginHorizontal(8)
                    .layoutParams
            )
        }
    }

    private fun styleItem(item: ValdadexTextView, i: Int) {
        (item.background as BorderedRoundRectDrawable).also {
            // For example, with selectedIndex 3, button 3 gets colors[3] as fill and stroke plus
            // the text-on-accent colour, and the other four get the unselected look.
            if (selectedIndex == -1 || i != selectedIndex) { // not selected
                it.setFillColor(unselectedBorderColor)
                it.setStrokeColor(fillColor)
                item.setTextColor(textColor)
            } else {
                it.setFillColor(colors[i])
                it.setStrokeColor(colors[i])
                item.setTextColor(selectedTextColor)
            }
        }
    }

    fun resetSelection() {
        repeat(childCount) {
            // Index -1 never equals a child index, so all five buttons take the unselected look;
            // selectedIndex itself keeps its value.
            styleItem((getChildAt(it) as ValdadexTextView), -1)
        }
    }

    override fun onClick(v: View) {
        if (ActionGuard.isThrottled()) return
        // Cleared first, so a view that is not one of the buttons leaves nothing chosen.
        selectedIndex = -1
        repeat(childCount) {
            (getChildAt(it) as ValdadexTextView).also {textView ->
                if (textView === v) {
                    selectedIndex = it
                    // Both listeners run inside the loop, before the buttons after the tapped one
                    // are restyled.
                    listenerRef?.get()?.onRatingSelected(selectedIndex)
                    lowShippingListenerRef?.get()?.onLowShippingRating(it)
                }
                styleItem(textView, it)
            }
        }
    }

    fun setListener(listener: RatingListener) {
        listenerRef = WeakReference(listener)
    }

    fun setLowShippingRatingListener(lowShippingRatingListener: LowShippingRatingListener) {
        lowShippingListenerRef = WeakReference(lowShippingRatingListener)
    }
}
