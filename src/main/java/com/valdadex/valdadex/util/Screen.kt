package com.valdadex.valdadex.util

import android.content.res.Resources
import android.graphics.Rect
import android.view.Window
import androidx.core.view.WindowCompat
import kotlin.math.roundToInt

/** Status bar measurements and appearance. */
object Screen {
    /** The status bar height from the framework dimension (0 when there is none). */
    @JvmStatic
    fun getStatusBarPxHeightOld(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The status bar height of [window]: the top of its visible frame, else the framework dimension. */
    @JvmStatic
    fun getStatusBarPxHeight(window: Window): Int {
        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        return if (frame.top > 0) frame.top else getStatusBarPxHeightOld(window.context.resources)
    }

    @JvmStatic
    fun getStatusBarDpHeight(window: Window): Int =
        (getStatusBarPxHeight(window) / window.context.resources.displayMetrics.density).roundToInt()

    /** Dark status bar icons when [lightBackground], light ones otherwise. */
    @JvmStatic
    fun setStatusBarIconsState(window: Window, lightBackground: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBackground
    }
}
