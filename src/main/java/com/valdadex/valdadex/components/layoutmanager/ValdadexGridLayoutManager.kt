/*
 * Lays out a grid whose adapter positions begin with header views and may end with one footer
 * view, each spanning every column. HeaderFooterAdapter wraps a base adapter, reporting headers
 * and footer as extra items and shifting all other positions down by the header count before
 * delegating. The span lookup and itemDecoration read the same header list and footer field, so
 * they agree with the wrapped adapter on which positions are headers, footer or regular cells.
 * Regular cells get spacing offsets by column, with the outer columns getting double the
 * horizontal spacing; headers and footer get none.
 */
package com.valdadex.valdadex.components.layoutmanager

import ads.FunFactAdView
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DisplayUtils
import app.core.ItemViewHolder
import util.DensityUtils
import app.device.ScreenMetrics

class ValdadexGridLayoutManager(
    context: Context, spanCount: Int
    , orientation: Int, reverseLayout: Boolean, footerTopPaddingDp: Float
) : PrefetchGridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * Held directly and re-parented into a fresh FrameLayout whenever a footer holder is created.
     */
    private var footerView: View? = null
    private val headerViews = mutableListOf<View>()


    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    val footerTopPadding: Int

    private var spanCallback: SpanCallback? = null

    private fun isFooterPosition(position: Int): Boolean {
        // The footer can only be the last position, and only once a footer has been set; itemCount
        // is the layout manager's count, which includes headers and footer.
        return footerView != null && position == itemCount - 1
    }

    private fun isHeaderPosition(position: Int): Boolean {
        // Headers occupy positions 0 up to the header count minus one.
        return if (headerViews.size == 0) false else position < headerViews.size
    }

    /**
     * Replaces any earlier footer; the layout params are applied only when not null.
     */
    fun setFooter(footer: View, layoutParams: ViewGroup.LayoutParams?) {
        layoutParams?.let {
            footer.layoutParams = it
        }
        footerView = footer
    }

    /**
     * Adds a header view to recycler view
     *
     * @param header View to add
     */

    @JvmOverloads
    fun addHeader(header: View?, layoutParams: ViewGroup.LayoutParams? = null) {
        if (header == null) return
        layoutParams?.let {
            header.layoutParams = it
        }
        headerViews.add(header)
    }

    fun setSpanCallback(callback: SpanCallback?) {
        spanCallback = callback
    }

    /** Full span for the positions the callback marks as expanded. */
    fun setCallback(callback: Callback?) {
        // Adapts the Callback to a SpanCallback, replacing any callback set by setSpanCallback;
        // null clears it.
        spanCallback = callback?.let {
            object : SpanCallback {
                override fun isFullSpan(position: Int) = it.valdadexGridLayoutManagerCellPreferenceExpandedLayout(position)
            }
        }
    }

    @JvmOverloads
    fun addHeaderView(header: View?, layoutParams: ViewGroup.LayoutParams? = null) = addHeader(header, layoutParams)

    fun addFooterView(footer: View, layoutParams: ViewGroup.LayoutParams?) = setFooter(footer, layoutParams)

    fun setPreloadItemCount(preloadItemCount: Int) = setAdjacentPrefetchItemCount(preloadItemCount)

    fun setItemSpacing(horizontalDP: Int, verticalDP: Int) = setSpacing(horizontalDP.toFloat(), verticalDP.toFloat())

    private fun isFirstRowPosition(position: Int): Boolean {
        // Counts from the first regular cell, so with 2 headers and 3 spans, positions 2 to 4 are
        // the first row.
        return (position - headerViews.size) < spanCount
    }

    /**
     * Can be called to change the visibility of the associated footer view
     * Set either the View.VISIBLE or View.GONE
     *
     * @param visibility int of visibility state
     */
    fun setFooterVisibility(visibility: Int) {
        footerView?.visibility = visibility
    }

    fun setSpacing(horizontalDP: Float, verticalDP: Float) {
        // Values are truncated to whole dp first, and vertical spacing is halved by integer
        // division, so 9 dp becomes 4 dp; every cell gets this as its bottom offset, and first-row
        // cells may also get it on top.
        horizontalSpacing = DisplayUtils.dpToPx(horizontalDP.toInt())
        verticalSpacing = DisplayUtils.dpToPx(verticalDP.toInt() / 2)
    }


    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A FunFactAdView whose first child is hidden keeps the offsets the superclass set, so
            // no spacing is added around it.
            if (view is ViewGroup
                && view.childCount > 0
                && view.getChildAt(0).visibility == View.GONE
                && view is FunFactAdView
            ) return
            val adapterPosition = parent.getChildAdapterPosition(view)
            val isLastRow = isFooterPosition(adapterPosition) || isHeaderPosition(adapterPosition)
            // Headers and footer get no side or bottom spacing; only position 0 receives
            // footerTopPadding as its top offset, when that padding is positive.
            if (isLastRow) {
                if (footerTopPadding > 0 && adapterPosition == 0) {
                    outRect.top = footerTopPadding
                }
                return
            } else {
                val spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
                // Despite its name, columnIndex holds the item's span size, so full-span cells
                // count as touching both edges.
                val columnIndex = spanSizeLookup.getSpanSize(adapterPosition)
                var horizontalSpacing = horizontalSpacing
                // With 3 spans and 8 px spacing, column 0 gets 16 px left and 8 px right, the
                // middle column 8 and 8, the last 8 and 16, and a full-span cell 16 and 16.
                val leftRatio = when (spanIndex == 0 || columnIndex == spanCount) {
                    true -> 2
                    else -> 1
                }
                val rightRatio = when (spanIndex == spanCount - 1 || columnIndex == spanCount) {
                    true -> 2
                    else -> 1
                }
                outRect.left = horizontalSpacing * leftRatio
                outRect.right = horizontalSpacing * rightRatio
                // First-row cells get footerTopPadding when there are no headers and the vertical
                // spacing when headers sit above them.
                outRect.top = when {
                    isFirstRowPosition(adapterPosition) && headerViews.size == 0 -> footerTopPadding
                    isFirstRowPosition(adapterPosition) -> verticalSpacing
                    else -> 0
                }
                outRect.bottom = verticalSpacing
            }
        }
    }
    fun wrapAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, hasStableIds: Boolean): HeaderFooterAdapter {
        return HeaderFooterAdapter(adapter, hasStableIds)
    }

    inner class HeaderFooterAdapter(
        private val baseAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        hasStableIds: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            if (hasStableIds) {
                setHasStableIds(true)
            }
        }

        /**
         * A header's type is its Int tag, or its index when untagged, plus 90000;
         * onCreateViewHolder only treats 90000 to 90999 as headers, so tags and indices must stay
         * below 1000, and base adapter types must avoid 101 and that range.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                isHeaderPosition(position) -> headerViews[position].let {
                    (if (it.tag is Int) it.tag as Int else position) + VIEW_TYPE_HEADER_START
                }

                isFooterPosition(position) -> VIEW_TYPE_FOOTER

                else -> baseAdapter.getItemViewType(position - headerViews.size)
            }
        }

        override fun getItemCount(): Int {
            return if (footerView != null) baseAdapter.itemCount + 1 + headerViews.size else baseAdapter.itemCount + headerViews.size
        }

        override fun getItemId(position: Int): Long {
            return when {
                // Header ids count down from Long.MAX_VALUE minus 1 by tag or index, so an
                // untagged first header gets Long.MAX_VALUE minus 1; the footer takes
                // Long.MAX_VALUE itself.
                isHeaderPosition(position) -> Long.MAX_VALUE - (headerViews[position].let {
                    (if (it.tag is Int) it.tag as Int else position) + 1
                }) // Seems it is impossible to add Long.MAX_VALUE number headers...

                isFooterPosition(position) -> Long.MAX_VALUE

                else -> baseAdapter.getItemId(position - headerViews.size)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_FOOTER -> {
                    (footerView?.parent as? FrameLayout)?.removeView(footerView)
                    val frameLayout = FrameLayout(parent.context)
                    frameLayout.addView(footerView)
                    ItemViewHolder(frameLayout)
                }

                in VIEW_TYPE_HEADER_START until VIEW_TYPE_HEADER_START + 1000 -> {
                    var headerView: View? = null
                    var foundIndex = viewType - VIEW_TYPE_HEADER_START
                    // The loop does not stop at a match, so when two headers map to the same type
                    // the later one is used.
                    for ((index, view) in headerViews.withIndex()) {
                        if (foundIndex == (if (view.tag is Int) view.tag as Int else index)) {
                            headerView = view
                        }
                    }
                    val frameLayout = FrameLayout(parent.context)
                    // If no header matches the type, the holder wraps an empty FrameLayout.
                    headerView?.let {
                        (it.parent as? FrameLayout)?.removeView(it)
                        frameLayout.addView(it)
                    }
                    ItemViewHolder(frameLayout)
                }

                else -> baseAdapter.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Header and footer views are fixed and have no data to bind.
            if (isHeaderPosition(position) || isFooterPosition(position)) {
                return
            } else {
                baseAdapter.onBindViewHolder(holder, position - headerViews.size)
            }
        }
    }

    /**
     * Interface defining if the given position is full spaned
     */
    interface SpanCallback {
        fun isFullSpan(position: Int): Boolean
    }

    interface Callback {
        fun valdadexGridLayoutManagerCellPreferenceExpandedLayout(position: Int): Boolean
    }

    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The callback receives base adapter positions, with the header count already
            // subtracted.
            return if (isFooterPosition(position) || isHeaderPosition(position) ||
                spanCallback != null && spanCallback!!.isFullSpan(
                    position - headerViews.size
                )
            ) spanCount else 1
        }
    }

    init {
        // spanSizeLookup is declared above this block, so it is already initialised when it is
        // installed here.
        setSpanSizeLookup(spanSizeLookup)
        footerTopPadding = DensityUtils.DensityConverter.dpToPx(footerTopPaddingDp)
    }

    companion object {
        const val DEFAULT_SPACING = 8
        /* ViewHolder types */
        private const val VIEW_TYPE_FOOTER = 101
        private const val VIEW_TYPE_HEADER_START = 90000

        // Largest column count (2 up to 4 or 5) whose minimum item widths still fit
        @JvmStatic
        @JvmOverloads
        fun calculateSpanCount(minimumItemWidthDP: Int = 150): Int {
            // Can also return 1, when two minimum-width items already exceed HALF_WIDTH_DP.
            var spanCount = 2

            val maximumSpanCount = if (ScreenMetrics.HALF_WIDTH_DP > ScreenMetrics.WIDTH_DP) {
                5
            } else {
                4
            }

            while (spanCount <= maximumSpanCount) {
                // With 150 dp and HALF_WIDTH_DP of 400, 300 fits and 450 does not, so 2 is
                // returned; with 700 and a maximum of 4, every count up to 4 fits and 4 is
                // returned.
                if (minimumItemWidthDP * spanCount > ScreenMetrics.HALF_WIDTH_DP) {
                    return spanCount - 1
                } else if (spanCount == maximumSpanCount) {
                    return spanCount
                }
                spanCount++
            }
            return spanCount
        }
    }
}
