package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** A ListView that takes part in nested scrolling, so a collapsing app bar above it follows its scrolls. */
open class NestedScrollingListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
