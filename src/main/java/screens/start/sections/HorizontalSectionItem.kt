/*
 * Renders a titled section holding a horizontal RecyclerView of items and keeps that list's scroll
 * position across rebinds. Items arrive through bindItem, which fills an ItemList wrapped in a
 * RefinementAdapter. bindHolder and setItems save the layout manager's state before changes.
 * bindContent then reattaches the adapter and restores the saved state, followed by any state
 * given through setPendingScrollState. createHolder sets up the list once per holder, while
 * bindContent reapplies the title, dividers and click action on every bind.
 */
package screens.start.sections

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.components.EdgeSpacingItemDecoration
import app.extensions.setCompoundDrawables
import app.extensions.setDebouncedClickAction
import app.extensions.toColorInt2
import app.resources2.R
import app.ui.binding.TabbedListBinding
import adapter.ItemList
import adapter.RefinementAdapter
import adapter.SectionOptions
import binding.BindingItem
import binding.BindingViewHolder

/**
 * Needed for the cast of the bound item to List<Any> in bindItem.
 */
@Suppress("UNCHECKED_CAST")
class HorizontalSectionItem(
    private var title: String,
    private var onClick: (() -> Unit)? = null,
    formField: FormField? = null,
    private val options: SectionOptions? = null,
    private val showBottomDivider: Boolean = false,
    private val showTopDivider: Boolean = true,
    private val textSize: Float = -1f,
    private val textColor: Int = -1,
    private val scrollbarColor: Int = -1
) : BindingItem<TabbedListBinding>() {

    /**
     * itemAdapter holds the section's rows; concatAdapter wraps it and is what the list shows.
     */
    private val itemAdapter = ItemList()
    private val concatAdapter = RefinementAdapter().apply {
        addAdapter(itemAdapter)
    }

    /**
     * The list bound last; while null, capture returns null and restores apply nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Saved automatically before rebinds and item changes, applied once in bindContent.
     */
    private var scrollStateBackup: Parcelable? = null
    /**
     * Supplied from outside; applied after the backup, so it takes priority.
     */
    private var pendingScrollState: Parcelable? = null

    /** When true, the next `bindContent` call does not restore [scrollStateBackup]. */
    private var skipNextRestore = false

    /**
     * Applies the scroll state stored via [setPendingScrollState], if any, and clears it.
     */
    private fun restorePendingScroll() {
        val pending = pendingScrollState ?: return
        // With no list bound, the state is still cleared and not applied later.
        recyclerView?.layoutManager?.onRestoreInstanceState(pending)
        pendingScrollState = null
    }

    /**
     * Restores the backed-up scroll state on the bound RecyclerView and clears it.
     *
     * When [skipNextRestore] is true the flag and the backup are cleared instead.
     */
    private fun restoreScrollState() {
        if (skipNextRestore) {
            skipNextRestore = false
            scrollStateBackup = null
            return
        }
        val state = scrollStateBackup ?: return
        recyclerView?.layoutManager?.onRestoreInstanceState(state)
        // Cleared so a later bind does not jump back to an old position.
        scrollStateBackup = null
    }

    private fun setItems(newItems: List<Any>) {
        // The current position is backed up only when no outside state is waiting, e.g. after
        // setPendingScrollState(s) the backup is left alone.
        if (pendingScrollState == null) {
            scrollStateBackup = captureScrollState()
        }
        itemAdapter.setItems(newItems)
        // An empty list shows the adapter's empty state and hides its header; options are applied
        // only to non-empty lists.
        if (newItems.isEmpty()) {
            itemAdapter.showEmptyState()
            itemAdapter.hideHeader()
        } else {
            options?.let { itemAdapter.applyOptions(it) }
        }
    }

    private fun hideTabs(tabs: TabLayout, formField: FormField?) {
        // Tabs are hidden on every bind of this section.
        tabs.visibility = View.GONE
        tabs.tag
        tabs.tag = null

        // Reselect the current tab without updating the indicator
        if (tabs.tabCount > tabs.selectedTabPosition) {
            tabs.selectTab(tabs.getTabAt(tabs.selectedTabPosition), false)
        }
    }

    // Capture the scroll state before the holder is rebound.
    override fun bindHolder(holder: BindingViewHolder) {
        // recyclerView still points to the previously bound list here, so its position is saved
        // before the new bind replaces it.
        scrollStateBackup = captureScrollState()
        super.bindHolder(holder)
    }

    override fun getLayoutRes(): Int {
        return R.CommonResourceIds.sectionLayout
    }

    override fun bindItem(item: Any?) {
        if (item is List<*>) {
            // Only list payloads replace the items; any other item goes to super unchanged.
            setItems(item as List<Any>)
        }
        super.bindItem(item)
    }

    override fun createBinding(view: View): TabbedListBinding {
        return TabbedListBinding.bind(view)
    }

    override fun createHolder(itemView: View): BindingViewHolder {
        val holder = super.createHolder(itemView)
        val binding = holder.binding as TabbedListBinding
        // Done once per holder rather than in bindContent, so decorations and listeners do not
        // pile up on rebinds.
        binding.list.layoutManager = LinearLayoutManager(binding.list.context, RecyclerView.HORIZONTAL, false)
        val edgeSpacing = binding.list.resources.getDimensionPixelSize(R.DimenIds.sectionListSpacing)
        binding.list.addItemDecoration(EdgeSpacingItemDecoration(edgeSpacing))
        // The scrollbar starts hidden; ScrollResetListener shows it only while scrolling.
        binding.list.isHorizontalScrollBarEnabled = false
        binding.list.addOnScrollListener(ScrollResetListener())
        // The thumb drawable setter needs API 29, and -1 keeps the default thumb.
        if (scrollbarColor != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.list.horizontalScrollbarThumbDrawable =
                ColorDrawable(scrollbarColor.toColorInt2(binding.list.context))
        }
        return holder
    }

    override fun bindContent(viewBinding: TabbedListBinding, position: Int) {
        // Collapse the section while it has no items.
        viewBinding.root.layoutParams.height =
            if (itemAdapter.itemCount == 0) 0 else ViewGroup.LayoutParams.WRAP_CONTENT

        // Stored so captureScrollState and the restore helpers act on this list.
        recyclerView = viewBinding.list
        viewBinding.list.adapter = concatAdapter

        // The backed-up state is applied first, so a pending state applied after it wins.
        restoreScrollState()
        restorePendingScroll()

        val text = viewBinding.title
        text.text = title
        text.setCompoundDrawables()
        // A value of -1 keeps the layout's own size or color; the size is in pixels.
        if (textSize != -1f) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        if (textColor != -1) text.setTextColor(textColor.toColorInt2(text.context))

        // With onClick set, the title gets a debounced click handler and a top action icon.
        text.isClickable = onClick != null
        onClick?.let {
            text.setDebouncedClickAction { it() }
            text.setCompoundDrawables(top = R.DrawableRefs.titleActionIcon)
        }

        // Top divider
        viewBinding.dividerTop.visibility = if (showTopDivider) View.VISIBLE else View.GONE

        // Bottom divider
        viewBinding.dividerBottom.visibility = if (showBottomDivider) View.VISIBLE else View.GONE

        hideTabs(viewBinding.tabs, null)
    }

    fun captureScrollState(): Parcelable? {
        // Null when no list or layout manager is bound yet.
        return recyclerView?.layoutManager?.onSaveInstanceState()
    }

    /** Stores a scroll state to be restored the next time the content is bound. */
    fun setPendingScrollState(state: Parcelable?) {
        // Passing null clears a waiting state, so setItems backs up the current position again.
        pendingScrollState = state
    }

    private class ScrollResetListener : RecyclerView.OnScrollListener() {
        /**
         * The delayed hide from the last idle state, kept so a new scroll can cancel it.
         */
        private var hideRunnable: Runnable? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Dragging or settling cancels a waiting hide and shows the scrollbar.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                hideRunnable?.let { recyclerView.removeCallbacks(it) }
                recyclerView.isHorizontalScrollBarEnabled = true
            } else {
                val runnable = Runnable {
                    showScrollbarIfAttached(recyclerView)
                }
                hideRunnable = runnable
                // The scrollbar hides 500 ms after scrolling stops; if scrolling resumes within
                // that time, the hide is cancelled and the bar stays visible.
                recyclerView.handler.postDelayed(runnable, 500)
            }
        }

        /**
         * Hides the scrollbar, but only while the list is still attached to a window.
         */
        private fun showScrollbarIfAttached(recyclerView: RecyclerView) {
            if (recyclerView.isAttachedToWindow) {
                recyclerView.isHorizontalScrollBarEnabled = false
            }
        }
    }
}
