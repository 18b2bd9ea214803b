/*
 * A ListView with the app background colour that keeps drawing from crashing on an index error.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ListView
import com.valdadex.valdadex.R
import app.extensions.toColorInt

class ValdadexListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr :Int = 0) : ListView(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(R.color.appBackground.toColorInt(context))
    }

    override fun dispatchDraw(canvas: Canvas) {
        // If the exception occurs, drawing of the remaining children for that frame stops where it
        // was thrown.
        try {
            super.dispatchDraw(canvas)
        } catch (e: IndexOutOfBoundsException) {
            // Ignored so that drawing does not crash
        }
    }
}
