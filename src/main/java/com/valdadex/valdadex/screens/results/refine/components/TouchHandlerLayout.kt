/*
 * Reports touches on this RelativeLayout without consuming them: when a listener is set, each
 * ACTION_DOWN and ACTION_UP reaches it first.
 */
package com.valdadex.valdadex.screens.results.refine.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class TouchHandlerLayout : RelativeLayout {
    private var touchListener: TouchListener? = null

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (touchListener == null) return super.dispatchTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> touchListener?.onTouch()
            else -> {
            }
        }
        // The event is then always dispatched as usual, so children still receive and may consume
        // it.
        return super.dispatchTouchEvent(event)
    }

    fun setTouchListener(eventListener: TouchListener?) {
        touchListener = eventListener
    }

    interface TouchListener {
        fun onTouch()
    }
}
