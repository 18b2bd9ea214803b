/*
 * Shows category recommendations as a horizontally scrolling strip of listing cards. setData maps
 * the recommendations to grid items, pushes them into the ItemList that the adapter got at init,
 * and then reapplies the scroll position it captured just before the update. refreshItems does
 * nothing while the view is hidden. A scroll listener shows the horizontal scrollbar during
 * scrolling and hides it after a delay.
 */
package ui.results.components

import android.content.Context
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.ItemList
import app.adapter.RefinementAdapter
import app.resources2.DimenIds
import app.search.CategoryRecommendations
import app.ui.binding.RecyclerBinding
import com.valdadex.valdadex.components.EdgeSpacingItemDecoration
import com.valdadex.valdadex.models.ItemListingSource
import screens.start.sections.ListingGridItem

class RecommendationCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: RecyclerBinding =
        RecyclerBinding.inflate(LayoutInflater.from(context), this)

    private val items: ItemList = ItemList()

    /**
     * Assigned in init before the list uses it. scrollState and setScrollState both go through
     * this same manager.
     */
    private val layoutManager: LinearLayoutManager

    init {
        orientation = VERTICAL
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        with(binding.list) {
            layoutManager = this@RecommendationCarousel.layoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            val edgeSpacing =
                resources.getDimensionPixelSize(DimenIds.carouselSpacing)
            addItemDecoration(EdgeSpacingItemDecoration(edgeSpacing))
            // The adapter is given the same items instance that setData and refreshItems work on,
            // so updates need no adapter swap.
            adapter = RefinementAdapter().apply { add(items) }
            isHorizontalScrollBarEnabled = false
            addOnScrollListener(ScrollbarHider())
        }
    }

    fun refreshItems() {
        if (visibility == VISIBLE) {
            items.refresh()
        }
    }

    // While hidden this is null, so setData on a hidden carousel has no position to restore.
    val scrollState: Parcelable?
        get() = if (visibility == VISIBLE) layoutManager.onSaveInstanceState() else null

    /** Scrolls the strip back to its first card. */
    fun resetScroll() = layoutManager.scrollToPosition(0)

    fun setData(recommendations: CategoryRecommendations) {
        // Read before items.update so the position matches the list as the user left it. It is
        // restored once the new items are in.
        val scrollState = this.scrollState

        // Every card gets the CATEGORY source, the shared clickAction and ticker, and recommended
        // = true. An empty recommendation list yields no cards.
        val newItems = recommendations.recommendations.map {
            ListingGridItem(
                item = it,
                source = ItemListingSource.CATEGORY,
                onClick = recommendations.clickAction,
                ticker = recommendations.ticker,
                recommended = true
            )
        }

        items.update(newItems)

        setScrollState(scrollState)
    }

    fun setScrollState(state: Parcelable?) {
        layoutManager.onRestoreInstanceState(state)
    }

    // Shows the horizontal scrollbar while scrolling and hides it shortly after scrolling stops.
    private class ScrollbarHider : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                // This cancels any pending hide for this RecyclerView, so a scroll that starts
                // inside the 500 ms window keeps the bar visible.
                recyclerView.handler.removeCallbacksAndMessages(recyclerView)
                recyclerView.isHorizontalScrollBarEnabled = true
            } else {
                recyclerView.handler.apply {
                    removeCallbacksAndMessages(recyclerView)
                    // Hides the scrollbar 500 ms after scrolling goes idle, under the token that
                    // both branches remove.
                    postAtTime(
                        {
                            recyclerView.hideScrollbar()
                        },
                        recyclerView,
                        SystemClock.uptimeMillis() + 500L
                    )
                }
            }
        }

        private fun RecyclerView.hideScrollbar() {
            // The delayed hide can run after the view is detached, and this check skips it then.
            if (isAttachedToWindow) {
                isHorizontalScrollBarEnabled = false
            }
        }
    }
}
