package com.valdadex.valdadex.screens.login.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.valdadex.valdadex.components.ValdadexTextView

/** A text view whose text is drawn underlined, like a link. */
class UnderlineTextView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ValdadexTextView(context, attrs, defStyleAttr) {
        init {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
