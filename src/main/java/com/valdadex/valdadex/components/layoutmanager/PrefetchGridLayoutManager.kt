/*
 * Makes prefetch fetch several positions past the last visible child when scrolling toward the
 * end, where GridLayoutManager alone fetches one. collectAdjacentPrefetchPositions lets the
 * superclass register its usual positions first and then adds the extra ones.
 * setAdjacentPrefetchItemCount sets the total.
 */
package com.valdadex.valdadex.components.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

open class PrefetchGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    /**
     * Positions beyond the superclass's one; zero until setAdjacentPrefetchItemCount is called, so
     * nothing extra is added by default.
     */
    private var extraPrefetchCount = 0

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        val orientationHelper = OrientationHelper.createOrientationHelper(this, orientation)
        val delta = if (orientation == 0) dx else dy
        if (childCount == 0 || delta == 0) return
        val direction = if (delta > 0) 1 else -1
        val edgeView = findEdgeChild(direction) ?: return
        val edgePosition = getPosition(edgeView)
        val start = edgePosition + direction
        // Only forward scrolling adds positions; a backward delta adds nothing here.
        if (direction == 1) {
            val edgeDistance = orientationHelper.getDecoratedEnd(edgeView) - orientationHelper.endAfterPadding
            // With edge position 10 and extraPrefetchCount 2, start is 11 and end 14, so 12 and 13
            // are added; positions outside the item range are skipped, and each gets the edge
            // child's overhang past the end padding, floored at zero.
            val end = start + extraPrefetchCount + 1
            // The position right after the edge is already prefetched by the superclass
            for (position in (start + 1) until end) {
                if (position in 0 until state.itemCount) {
                    layoutPrefetchRegistry.addPosition(position, max(0, edgeDistance))
                }
            }
        }
    }

    private fun findEdgeChild(direction: Int): View? {
        return getChildAt(when (direction) {
            -1 -> 0
            else -> childCount - 1
        })
    }

    fun setAdjacentPrefetchItemCount(preloadItemCount: Int) {
        require(preloadItemCount >= 1) {
            "adjacentPrefetchItemCount must not smaller than 1!"
        }
        // A count of 3 stores 2, the superclass supplying the first.
        extraPrefetchCount = preloadItemCount - 1
    }


}
