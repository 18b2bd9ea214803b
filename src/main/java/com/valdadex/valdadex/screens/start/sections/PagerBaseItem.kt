/*
 * Base for a start-page section that shows a title header above a nested horizontal RecyclerView
 * of PopCatItems. When a subclass turns on scrollbars, the list also advances by itemsPerPage
 * every cycle. createViewHolder sets up decorations and a scroll listener once per view. bind
 * attaches the item's own layout manager and adapter and creates the auto-scroll Runnable, which
 * reposts itself through TaskManager after each step. unbind cancels that Runnable and detaches
 * the layout manager. The scroll listener cancels the pending step while the user scrolls and
 * posts it again when the list goes idle. scrollState lets the owner save and restore the pager
 * position.
 */
package com.valdadex.valdadex.screens.start.sections

import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.indicator.IndicatorLooping
import com.valdadex.valdadex.databinding.ItemStartPagePagerBinding
import com.valdadex.valdadex.util.extensions.setEndDrawable
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import java.util.concurrent.TimeUnit

abstract class PagerBaseItem(
    private val pagerLayoutManager: RecyclerView.LayoutManager,
    private val title: String,
    private val onTitleClick: (() -> Unit)? = null,
    private val items: List<PopCatItem>,
) : BindableItem<ItemStartPagePagerBinding>() {
    /**
     * The adapter is filled once from items, so the list content is fixed for the lifetime of this
     * item.
     */
    private val itemAdapter = GroupAdapter<GroupieViewHolder>().apply { addAll(items) }
    private var recyclerViewState: Parcelable? = null
    private var autoScrollAction: Runnable? = null

    abstract val itemsPerPage: Int
    abstract val showScrollbars: Boolean
    /**
     * One auto-scroll step is posted every 4000 ms.
     */
    private val autoScrollCycle = TimeUnit.SECONDS.toMillis(4)
    /**
     * Used as autoScrollSpeed / densityDpi milliseconds per pixel; at 480 dpi that is about 0.26
     * ms per pixel, so 1000 px takes about 260 ms.
     */
    private val autoScrollSpeed = 125f

    override fun createViewHolder(itemView: View): com.xwray.groupie.viewbinding.GroupieViewHolder<ItemStartPagePagerBinding> =
        super.createViewHolder(itemView).apply {
            val recyclerView = binding.recyclerStartPage
            recyclerView.setHasFixedSize(true)

            // Existing decorations are cleared first so there is never more than one
            // IndicatorLooping on the list.
            recyclerView.removeItemDecorations()
            if (showScrollbars) recyclerView.addItemDecoration(IndicatorLooping(recyclerView.context))

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        // An idle state posts the next step, and dragging or settling cancels the
                        // pending one.
                        RecyclerView.SCROLL_STATE_IDLE -> startAutoScroll()
                        else -> stopAutoScroll()
                    }
                }
            })
        }

    override fun bind(viewBinding: ItemStartPagePagerBinding, position: Int) = with(viewBinding) {
        // An empty section collapses to zero height instead of showing an empty header.
        root.layoutParams.height = if (items.isEmpty()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT

        recyclerStartPage.apply {
            pagerLayoutManager.onRestoreInstanceState(recyclerViewState)
            // A LayoutManager can belong to only one RecyclerView, so it is assigned only when the
            // view has none.
            if (layoutManager == null) layoutManager = pagerLayoutManager
            adapter = itemAdapter

            // The Runnable is created only once per bind cycle; unbind clears it so the next bind
            // builds a new one for the new view.
            if (showScrollbars && autoScrollAction == null) {
                // Smoothly advances by one page, then schedules the next cycle
                autoScrollAction = Runnable {
                    (pagerLayoutManager as? LoopingLayoutManager)?.takeIf { items.isNotEmpty() }?.let {
                        val smoothScroller = object : LinearSmoothScroller(context) {
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                return autoScrollSpeed / displayMetrics.densityDpi
                            }
                        }
                        // The target wraps around, e.g. anchorIndex 5, itemsPerPage 2 and 6 items
                        // give (5+2)%6 = 1.
                        smoothScroller.targetPosition = ((it.anchorIndex + itemsPerPage) % items.size)
                        // A failed smooth scroll is recorded to Crashlytics and does not stop the
                        // cycle.
                        try {
                            it.startSmoothScroll(smoothScroller)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    // The step is rescheduled even when no scroll ran, for example with a
                    // non-looping layout manager.
                    startAutoScroll()
                }
                startAutoScroll()
            }
        }

        dividerStartPage.isVisible = showScrollbars

        headerStartPage.apply {
            text = title
            setEndDrawable()
            isClickable = onTitleClick != null
            onTitleClick?.let {
                // The forward arrow appears only when the title is clickable.
                setPreventDoubleClickListener { it() }
                setEndDrawable(R.drawable.ic_arrow_forward_fat)
            }
        }

        // bind must return Unit, but the last expression inside with would be the header view.
        Unit
    }

    override fun unbind(viewHolder: com.xwray.groupie.viewbinding.GroupieViewHolder<ItemStartPagePagerBinding>) {
        super.unbind(viewHolder)
        stopAutoScroll()
        autoScrollAction = null
        // Detaching frees the shared pagerLayoutManager so it can be attached to another
        // RecyclerView on the next bind.
        viewHolder.binding.recyclerStartPage.layoutManager = null
    }

    /**
     * If saving fails, null is returned instead of throwing.
     */
    var scrollState: Parcelable?
        get()  = try {
            pagerLayoutManager.onSaveInstanceState()
        } catch (e: Exception) {
            null
        }
        set(value) = pagerLayoutManager.onRestoreInstanceState(value)

    fun stopAutoScroll() = TaskManager.cancel(autoScrollAction)

    fun startAutoScroll() {
        // The action is posted after autoScrollCycle; startAutoScroll and stopAutoScroll are only
        // meaningful between bind and unbind, while autoScrollAction is set.
        TaskManager.postDelayed(autoScrollCycle, autoScrollAction)
    }

    private fun <T: RecyclerView> T.removeItemDecorations() {
        // Always removes index 0 until none remain, because removal shifts the later indices down.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    override fun getLayout() = R.layout.item_start_page_pager

    override fun initializeViewBinding(view: View) = ItemStartPagePagerBinding.bind(view)
}
