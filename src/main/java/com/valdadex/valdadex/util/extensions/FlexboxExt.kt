package com.valdadex.valdadex.util.extensions

import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayout

/**
 * Calculates the number of currently hidden items. Returns 0 when the height is WRAP_CONTENT.
 * @param visibleRows The number of rows that are visible.
 */
fun FlexboxLayout.getHiddenItemsCount(visibleRows: Int = 2): Int {
    if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) return 0
    if (flexLines.size <= visibleRows) return 0

    // With lines of 4, 3 and 2 items over 9 children and visibleRows 2, returns 2.
    val itemCount = flexLines.take(visibleRows).sumOf { it.itemCount }
    return childCount - itemCount
}
