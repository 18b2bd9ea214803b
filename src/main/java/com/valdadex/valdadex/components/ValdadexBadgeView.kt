/*
 * Sets white centred text once and builds a new rounded background on each setBadgeType call,
 * starting as INFO.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import app.extensions.toColorInt
import com.valdadex.valdadex.R
import ui.shapes.RoundedRectDrawable

/** A tab's count badge: white text on a rounded background, red for a warning, branded otherwise. */
open class ValdadexBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ValdadexTextView(context, attrs) {

    enum class BadgeType { INFO, WARNING }

    init {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setBadgeType(BadgeType.INFO)
    }

    fun setBadgeType(type: BadgeType) {
        val color = if (type == BadgeType.WARNING) R.color.appDefinedDanger else R.color.appDefinedBranded
        // Each call replaces the background with a new drawable with corner radius 10. The color
        // resource is resolved against the view's own context.
        background = RoundedRectDrawable(color.toColorInt(context)).setCornerRadii(10f)
    }
}
