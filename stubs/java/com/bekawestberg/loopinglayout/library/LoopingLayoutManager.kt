// Stand-in for the looping layout library's LoopingLayoutManager (com.bekawestberg.loopinglayout.library):
// a linear layout manager that reports its anchor item; it does not wrap around, so scrolling past the last
// item goes back towards the first.
package com.bekawestberg.loopinglayout.library

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoopingLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var directionDecider: (Int, LoopingLayoutManager, Int) -> Int = ::addViewsAtOptAnchorEdge

    /** The adapter index of the first visible item, or -1 while none is laid out. */
    val anchorIndex: Int
        get() = findFirstVisibleItemPosition()

    /** Kept for the callers; a non-looping list has one way to each item, so smooth scrolls go straight there. */
    fun setSmoothScrollDirectionDecider(decider: (Int, LoopingLayoutManager, Int) -> Int) {
        directionDecider = decider
    }

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
        const val TOWARDS_LOWER_INDICES = -1
        const val TOWARDS_HIGHER_INDICES = 1
    }
}

/** Picks the direction from the anchor towards the target: higher indices when the target lies at or after it. */
fun addViewsAtOptAnchorEdge(targetPosition: Int, layoutManager: LoopingLayoutManager, itemCount: Int): Int =
    if (targetPosition >= layoutManager.anchorIndex) LoopingLayoutManager.TOWARDS_HIGHER_INDICES
    else LoopingLayoutManager.TOWARDS_LOWER_INDICES
