/*
 * Smoothly scrolls until the last child's bottom, plus the bottom padding, reaches the viewport's
 * bottom edge.
 */
package com.valdadex.valdadex.util.extensions

import androidx.core.widget.NestedScrollView

fun NestedScrollView.scrollToBottom() {
    val child = getChildAt(childCount - 1)
    val bottom = child.bottom + paddingBottom
    val delta = bottom - (scrollY + height)
    smoothScrollBy(0, delta)
}
