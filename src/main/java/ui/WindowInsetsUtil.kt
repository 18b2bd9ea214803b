package ui

import android.annotation.SuppressLint
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtil {
    /**
     * The status bar height of the window in pixels. Before the window has insets, the system's
     * status_bar_height dimension is used.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun statusBarHeight(window: Window): Int {
        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val resources = window.context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) resources.getDimensionPixelSize(id) else 0
    }
}
