/*
 * Pull-to-refresh container whose enabled state is recomputed from scroll positions. An offset
 * tracker, an app bar listener, a RoamScrollView listener and a RecyclerView listener delegate
 * each enable refresh only when their content is at its top. Each of these checks is skipped while
 * blocked is set, so block and setBlocked(true) keep refresh disabled however the content scrolls.
 * The spinner uses the accent colour over the refresh background colour.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import app.extensions.dpToPx
import app.extensions.toColorInt
import app.log.AppLogger
import app.resources2.ResourceIdsMain
import app.scroll.ScrollOffsetTracker
import com.evdelix.toolkit.view.listeners.ROnScrollListener

class ValdadexPullToRefresh(
    context: Context,
    attrs: AttributeSet?,
) : SwipeRefreshLayout(
        context,
        attrs,
    ) {
    private var listenerAttached = false
    /**
     * When true, scroll callbacks leave isEnabled alone; only setBlocked and block change it then.
     */
    private var blocked = false

    private val progressBackgroundColor = toColorInt(ResourceIdsMain.refreshBackgroundColor, context)
    private val spinnerColor = toColorInt(ResourceIdsMain.accentColor, context)

    private val childScrollCallback: ScrollOffsetTracker =
        object : ScrollOffsetTracker() {
            override fun onOffsetChanged(
                view: ViewGroup,
                offset: Int,
            ) {
                if (!blocked) {
                    isEnabled =
                        if (view.childCount == 0) {
                            AppLogger.log("PTR enabled!")
                            true
                        } else {
                            if (view.getChildAt(0).top == view.paddingTop) {
                                AppLogger.log("PTR enabled!")
                                true
                            } else {
                                false
                            }
                        }
                }
            }
        }

    init {
        setColorSchemeColors(spinnerColor)
        setProgressBackgroundColorSchemeColor(progressBackgroundColor)
        // The spinner starts at offset 0 and rests 50 dp down when pulled, with no scaling.
        setProgressViewOffset(false, 0, dpToPx(50))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(event)

    fun setBlocked(blocked: Boolean) {
        // Unblocking enables refresh immediately, even mid-list, until the next scroll callback
        // recomputes it.
        isEnabled = !blocked
        this.blocked = blocked
    }

    fun block() {
        isEnabled = false
        blocked = true
    }

    /**
     * The AbsListView side is null, so those callbacks forward nowhere; only RecyclerView events
     * reach scrollListener.
     */
    fun wrapScrollListener(scrollListener: RecyclerView.OnScrollListener?): ScrollListenerDelegate =
        ScrollListenerDelegate(
            null,
            scrollListener,
        )

    /** Refresh is enabled only while the app bar is fully expanded, unless blocked. */
    fun appBarListener(): AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!blocked) isEnabled = verticalOffset == 0
        }

    /** For a RoamScrollView: refresh is enabled only while it is scrolled to the top, unless blocked. */
    fun wrappedRoamScroll(): ROnScrollListener =
        object : ROnScrollListener() {
            override fun onScroll(view: ViewGroup, scrollY: Int) {
                if (!blocked) isEnabled = scrollY == 0
            }
        }

    fun wrappedOnScroll(scrollListener: RecyclerView.OnScrollListener?): ScrollListenerDelegate =
        wrapScrollListener(scrollListener)

    inner class ScrollListenerDelegate(
        private val absScrollListener: AbsListView.OnScrollListener?,
        private val recyclerScrollListener: RecyclerView.OnScrollListener?,
    ) : RecyclerView.OnScrollListener(),
        AbsListView.OnScrollListener {
        init {
            listenerAttached = true
        }

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int,
        ) {
            absScrollListener?.onScroll(
                view,
                firstVisibleItem,
                visibleItemCount,
                totalItemCount,
            )
        }

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            recyclerScrollListener?.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)
            if (!blocked) {
                val layoutManager = recyclerView.layoutManager
                var firstVisibleItemPosition = -1

                // GridLayoutManager extends LinearLayoutManager, so both branches give the same
                // position; any other manager leaves -1, which disables refresh while it has
                // children.
                when (layoutManager) {
                    is GridLayoutManager -> {
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    }

                    is LinearLayoutManager -> {
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    }

                    else -> {
                        AppLogger.logDetail("Unknown LayoutManager Type:", layoutManager)
                    }
                }

                // Refresh is allowed only when item 0 is the first visible one and
                // the list cannot scroll further up.
                this@ValdadexPullToRefresh.isEnabled =
                    if (layoutManager == null || layoutManager.childCount != 0) {
                        firstVisibleItemPosition == 0 &&
                            !recyclerView.canScrollVertically(-1)
                    } else {
                        true
                    }
            }
            // The wrapped listener is called after the enable check, and also while blocked.
            recyclerScrollListener?.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(
            view: AbsListView,
            scrollState: Int,
        ) {
            absScrollListener?.onScrollStateChanged(view, scrollState)
        }
    }
}
