package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import app.core.AppFonts

/**
 * Centred text view drawn in the icon font. Size 20 is in dp because ValdadexTextView overrides
 * setTextSize.
 */
open class ValdadexIcon
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ValdadexTextView(
        context,
        attrs,
        defStyleAttr,
    ) {
        init {
            typeface = AppFonts.icon
            textSize = 20f
            gravity = Gravity.CENTER
        }
    }
