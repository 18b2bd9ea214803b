/*
 * View extensions for click debouncing, enlarging touch targets, reading layout positions, running
 * code after the first real measure, ripples and recursive enabling. The debounce and hit-area
 * helpers capture state in closures or post work to the parent, so their effect depends on when
 * they are called relative to layout.
 */
package com.valdadex.valdadex.util.extensions

import android.graphics.Point
import android.graphics.Rect
import android.os.SystemClock
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.valdadex.valdadex.R

fun View.setPreventDoubleClickListener(
    listener: View.OnClickListener,
    waitMillis: Long = 1000L
) {

    // Each call keeps its own timestamp in the closure, so two views never share a debounce
    // window.
    var lastClickTime: Long = 0

    setOnClickListener {
        // This uses the wall clock and records the time after the listener runs. With the default
        // of 1000 ms, a click at 0 ms passes and a click at 500 ms is dropped.
        if (System.currentTimeMillis() > lastClickTime + waitMillis) {
            listener.onClick(it)
            lastClickTime = System.currentTimeMillis()
        }
    }
}

fun View.setPreventDoubleClickListener(
    debounceTime: Long = 1000L,
    action: () -> Unit
) {
    var lastClickTime: Long = 0

    setOnClickListener {
        // This variant uses elapsedRealtime, which is not affected by wall-clock changes. It also
        // compares with <, so a click exactly debounceTime later passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return@setOnClickListener
        else action()

        lastClickTime = SystemClock.elapsedRealtime()
    }
}

fun View.increaseHitArea(dp: Int) {
    val increasePx = dp.toPx

    val parentView = parent as View?
    parentView?.post {
        val r = Rect()
        getHitRect(r)
        r.top -= increasePx
        r.left -= increasePx
        r.bottom += increasePx
        r.right += increasePx
        // A parent holds only one TouchDelegate, so enlarging a second child of the same parent
        // replaces the first child's delegate.
        parentView.touchDelegate = TouchDelegate(r, this)
    }
}

fun View.increaseVerticalHitArea(dp: Int) {
    val increasePx = dp.toPx

    val parentView = parent as View?
    parentView?.post {
        val r = Rect()
        getHitRect(r)
        r.top -= increasePx
        r.bottom += increasePx
        // Only the top and bottom grow here, and the width stays the same.
        parentView.touchDelegate = TouchDelegate(r, this)
    }
}

val View.locationOnScreen: Point
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

fun View.wrapHeight() {
    val lp = layoutParams
    // The params object must be set again for the view to pick up the height change and request
    // layout.
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = lp
}

inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that report a zero size are skipped. The listener removes itself
            // before running f, so f runs only once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun View.addRipple(foreground: Boolean = false) {
    val outValue = TypedValue()
    // The final true resolves theme references so that resourceId points at a drawable.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)

    if (foreground) {
        setForeground(
            ResourcesCompat.getDrawable(
                resources,
                outValue.resourceId,
                context.theme
            )
        )
    } else {
        setBackgroundResource(outValue.resourceId)
    }
}

fun View.setAllEnabled(enabled: Boolean) {
	isEnabled = enabled
	// This recurses through every descendant, not just direct children.
	if(this is ViewGroup) children.forEach { it.setAllEnabled(enabled) }
}
