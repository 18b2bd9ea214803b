/*
 * Base text view whose one-argument setTextSize, and so the Kotlin textSize setter, reads sizes as
 * dp instead of sp.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

open class ValdadexTextView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : AppCompatTextView(
        context,
        attrs,
        defStyleAttr,
    ) {
        override fun setTextSize(size: Float) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        }
    }
