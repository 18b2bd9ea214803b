/*
 * A `ViewPager` that lets a zoomed `ImageViewTouch` page pan sideways before the pager takes the
 * swipe. For such children, `canScroll` compares the bitmap's edges with the pager's visible
 * bounds and the screen width.
 */
package com.valdadex.valdadex.screens.listing.gallery

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import kotlin.math.abs

class ImageTouchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    // True while the zoomed image can still pan in that direction, so the pager leaves the gesture to it
    private fun canScrollInDirection(view: ImageViewTouch, dx: Int): Boolean {
        val widthScreen = widthScreen
        val rect = view.bitmapRect
        val rectScreen = Rect()
        getGlobalVisibleRect(rectScreen)
        // An image narrower than the screen cannot pan, so the swipe goes to the pager.
        if (rect.width().toInt() < widthScreen) {
            return false
        }
        // A negative `dx` checks the right edge. If the bitmap's edge is within 1px of the pager's
        // visible edge, the image is at its limit and the pager pages.
        return if (dx < 0) {
            abs(rect.right - rectScreen.right.toFloat()) > 1.0f
        } else abs(
            rect.left - rectScreen.left.toFloat()
        ) > 1.0f
    }

    private val widthScreen: Int
        private get() {
            // Read fresh on each call from the default display.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size.x
        }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return if (v is ImageViewTouch) {
            canScrollInDirection(v, dx)
        } else super.canScroll(v, checkV, dx, x, y)
    }
}
