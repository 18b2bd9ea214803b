/*
 * Shows category recommendations as a horizontally scrolling row of listing cards inside a
 * vertical LinearLayout. A single Groupie Section is the adapter's only group. setData replaces
 * the row by diffing a new list of ListingItem into that section, and refresh re-binds the items
 * already there. The scroll position is read and reapplied through the layout manager around each
 * update. A scroll listener shows the horizontal scroll bar only while scrolling.
 */
package com.valdadex.valdadex.screens.results.components

import android.content.Context
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewCategoryRecommendationsHeaderBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.results.CategoryRecommendations
import com.valdadex.valdadex.screens.start.sections.ListingItem
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class CategoryRecommendationsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds every recommendation card; it is added to the adapter once in init and after that is
     * only updated, never replaced.
     */
    private val section: Section = Section()
    private val binding = ViewCategoryRecommendationsHeaderBinding.inflate(
        LayoutInflater.from(context), this
    )
    private val linearLayoutManager: LinearLayoutManager
    /**
     * Reads as null while the view is not visible, so a caller saving state gets nothing for a
     * hidden row; the setter hands the value straight to the layout manager.
     */
    var scrollState: Parcelable?
        get() = if(visibility == View.VISIBLE) linearLayoutManager.onSaveInstanceState() else null
        set(scrollState) {
            linearLayoutManager.onRestoreInstanceState(scrollState)
        }

    init {
        orientation = LinearLayout.VERTICAL
        val recyclerView = binding.recyclerResults
        // Horizontal and not reversed, so the first recommendation sits at the start edge.
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            // Turning off change animations stops items rebound by refresh, or by the diff in
            // setData, from cross-fading.
            supportsChangeAnimations = false
        }

        // getDimensionPixelSize returns the 16dp resource already converted to whole pixels, and
        // that pixel value is the gap the decoration receives.
        val spaceInDPs = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(spaceInDPs))
        recyclerView.adapter = GroupAdapter<GroupieViewHolder>()
            .apply { add(section) }
        recyclerView.isHorizontalScrollBarEnabled = false
        // Show the scroll bar while scrolling and hide it again 500 ms after scrolling stops
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // The RecyclerView itself is the token for posted hide runnables, so this
                    // cancels only a pending hide and keeps the bar shown while a new scroll runs.
                    recyclerView.handler.removeCallbacksAndMessages(recyclerView)
                    recyclerView.isHorizontalScrollBarEnabled = true
                } else {
                    recyclerView.apply {
                        handler.removeCallbacksAndMessages(recyclerView)
                        // Any earlier hide is cancelled first, so only the latest idle event
                        // schedules one; the attachment check skips the change if the view left
                        // the window during the delay.
                        handler.postAtTime({
                            if (isAttachedToWindow) {
                                isHorizontalScrollBarEnabled = false
                            }
                        }, recyclerView, SystemClock.uptimeMillis() + 500)
                    }
                }
            }
        })
    }

    fun setData(recommendations: CategoryRecommendations) {
        // Captured before the section diff, because inserting or removing items can move the
        // visible position; when the row is hidden the captured value is null.
        val scrollState = scrollState
        section.update(
            recommendations.recommendations.map {
                ListingItem(
                    it,
                    ItemListingSource.CATEGORY,
                    recommendations.clickAction,
                    recommendations.location,
                    recommendations.ticker,
                    true
                )
            }
        )
        // Reapplies the position captured above, so the user stays at the same horizontal offset
        // after new data arrives.
        this.scrollState = scrollState
    }

    fun refresh() {
        // A hidden row skips the rebind; notifyChanged makes every item in the section bind again.
        if (visibility != View.VISIBLE) {
            return
        }
        section.notifyChanged()
    }
}
