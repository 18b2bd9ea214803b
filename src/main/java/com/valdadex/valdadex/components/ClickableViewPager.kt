package com.valdadex.valdadex.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * A pager that reports a tap on itself (one that no page consumed) to its click listener; swipes
 * still page.
 */
open class ClickableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ValdadexViewPager(context, attrs) {

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = isClickable && performClick()
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        tapDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }
}
