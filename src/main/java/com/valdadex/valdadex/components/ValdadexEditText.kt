package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import app.core.AppFonts
import app.extensions.toColorInt
import app.extensions.toDrawable
import app.layout.ViewPaddingHelper
import app.resources2.DrawableRefs
import app.resources2.ResourceIdsMain

/**
 * Edit text with the app's background, colour, light font, centred-vertical gravity and 15
 * vertical padding. The 14 text size is sp, since this is not a ValdadexTextView.
 */
class ValdadexEditText
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(
    context,
    attrs,
) {
    // Runs after the superclass has applied XML attrs, so these values override any matching
    // attributes set in layout.
    init {
        background = toDrawable(DrawableRefs.editTextBackground, context)
        setTextColor(toColorInt(ResourceIdsMain.editTextColor, context))
        textSize = 14f
        typeface = AppFonts.light
        gravity = Gravity.CENTER_VERTICAL
        ViewPaddingHelper.setVerticalPadding(15, this)
    }
}
