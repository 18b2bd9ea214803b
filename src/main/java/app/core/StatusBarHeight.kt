package app.core

import android.graphics.Rect
import android.view.Window
import app.extensions.dpToPx

object StatusBarHeight {
    fun getTopInset(window: Window): Int {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)

        // Fall back to 35dp when the visible frame does not report a top inset
        val top = rect.top
        // A genuine top of 0, as in fullscreen, also gets the 35dp value.
        return if (top <= 0) 35.dpToPx() else top
    }
}
