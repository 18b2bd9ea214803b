/*
 * Detects the soft keyboard showing or hiding by comparing an activity root view's full height
 * with its visible window frame on every global layout. Each listener gets its own KeyboardHolder.
 * The watcher keeps the first baseline gap measured without a keyboard and seeds later holders
 * with it. Removing a listener detaches its layout listener.
 */
package com.valdadex.valdadex.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import javax.inject.Inject

class SoftKeyboardWatcher @Inject constructor() : KeyboardWatcher {

    private val keyboardHolders = mutableMapOf<KeyboardToggleListener, KeyboardHolder>()
    /**
     * Below zero means no baseline yet, so each holder created while it is negative reports its
     * baseline back here.
     */
    private var baseDifference = -1

    override fun addKeyboardToggleListener(activity: Activity, listener: KeyboardToggleListener) {
        val root = activity.findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0) ?: return
        keyboardHolders[listener] = KeyboardHolder(root, baseDifference, listener).apply {
            if (baseDifference < 0) {
                onBaseDifference { baseDifference = it }
            }
        }
    }

    override fun removeKeyboardToggleListener(listener: KeyboardToggleListener) {
        keyboardHolders[listener]?.run {
            removeOnGlobalLayoutListener()
            keyboardHolders.remove(listener)
        }
    }

    internal class KeyboardHolder(
            private val rootView: View,
            private var baseDifference: Int,
            private val listener: KeyboardToggleListener
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private var previousIsVisible: Boolean? = null
        private val screenDensity = rootView.resources.displayMetrics.density
        private var baseDifferenceCallback: (Int) -> Unit = {}

        init {
            rootView.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }

        override fun onGlobalLayout() {
            val rect = Rect().apply { rootView.getWindowVisibleDisplayFrame(this) }
            val difference = rootView.rootView.height - (rect.bottom - rect.top)
            // Dp keeps the threshold density-independent: 1200 px at density 3 is 400 dp, above
            // 200, so the keyboard counts as visible.
            val differenceDp = difference / screenDensity
            val isVisible = differenceDp > KEYBOARD_HEIGHT_MAGIC_NUMBER

            // With no keyboard the gap is only system bars; it is stored as the baseline and
            // subtracted from later heights.
            if (!isVisible && baseDifference != difference) {
                baseDifference = difference
                baseDifferenceCallback(difference)
            }

            // Fires only on a change; the first layout always fires because the previous state
            // starts as null.
            if (previousIsVisible != isVisible) {
                val keyboardHeight = if (isVisible) difference - baseDifference else 0
                listener.onKeyboardToggled(isVisible, keyboardHeight)
                previousIsVisible = isVisible
            }
        }

        fun removeOnGlobalLayoutListener() {
            rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }

        fun onBaseDifference(callback: ((Int) -> Unit)) {
            baseDifferenceCallback = callback
        }
    }

    companion object {
        const val KEYBOARD_HEIGHT_MAGIC_NUMBER: Int = 200
    }
}
