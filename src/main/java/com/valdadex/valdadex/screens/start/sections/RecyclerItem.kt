/*
 * Shows a titled, horizontally scrolling list inside one row of an outer Groupie list, with
 * optional dividers, tabs and a footer. notifyChanged takes a List<Group> payload and replaces the
 * inner Section that the nested adapter renders. Because one LinearLayoutManager serves every
 * bind, unbind saves its scroll state and detaches it, and the next bind restores that state
 * before reattaching it. The selected tab index is kept in tabPosition across rebinds.
 */
package com.valdadex.valdadex.screens.start.sections

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.databinding.ItemStartPageRecyclerBinding
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment.Tabs
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.valdadex.valdadex.util.extensions.setEndDrawable
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A composite Groupie Item that displays a RecyclerView, precalled onto a section
 */
class RecyclerItem(
    private val linearLayoutManager: LinearLayoutManager,
    private val title: String,
    private val onTitleClick: (() -> Unit)? = null,
    private val onTabClicked: ((position: Int) -> Unit)? = null,
    private val footer: Group? = null,
    private val showBottomDivider: Boolean = false,
    private val showTopDivider: Boolean = true,
    private val headingSizePx: Float = -1f,
    private val headingTextColor: Int = -1,
    private val scrollThumbBackgroundColor: Int = -1
) :
    BindableItem<ItemStartPageRecyclerBinding>() {
    /**
     * Scroll position captured in unbind and notifyChanged, and applied to the layout manager at
     * the start of the next bind.
     */
    private var recyclerViewState: Parcelable? = null
    /**
     * Holds the inner items and the optional footer; its item count decides whether the row is
     * collapsed.
     */
    private val section = Section()
    private val itemAdapter: GroupAdapter<GroupieViewHolder> =
        GroupAdapter<GroupieViewHolder>().apply { add(section) }

    /**
     * Index of the tab last reported through onTabClicked; tabs are built with this one selected,
     * and a selection event for the same index does not call back again.
     */
    var tabPosition: Int = 0

    override fun createViewHolder(itemView: View): com.xwray.groupie.viewbinding.GroupieViewHolder<ItemStartPageRecyclerBinding> {
        val viewHolder = super.createViewHolder(itemView)
        viewHolder.binding.recyclerStartPage.apply {
            val spacing = resources.getDimensionPixelSize(R.dimen.spacing_16dp)
            addItemDecoration(HorizontalSpaceItemDecoration(spacing))
            isHorizontalScrollBarEnabled = false

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Messages are posted with the RecyclerView as their token, so clearing by
                    // that token cancels a pending hide; scrolling shows the scrollbar at once,
                    // and on idle it is hidden 500 ms later unless scrolling resumes first.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.handler.removeCallbacksAndMessages(recyclerView)
                        recyclerView.isHorizontalScrollBarEnabled = true
                    } else {
                        recyclerView.handler.removeCallbacksAndMessages(recyclerView)
                        recyclerView.handler.postAtTime({
                            if (recyclerView.isAttachedToWindow) {
                                recyclerView.isHorizontalScrollBarEnabled = false
                            }
                        }, recyclerView, SystemClock.uptimeMillis() + 500)
                    }

                }
            })
        }

        return viewHolder
    }

    override fun initializeViewBinding(view: View): ItemStartPageRecyclerBinding {
        return ItemStartPageRecyclerBinding.bind(view)
    }

    override fun bind(viewBinding: ItemStartPageRecyclerBinding, position: Int) {

        //collapse this if it's empty
        viewBinding.root.layoutParams.height = if (section.itemCount == 0) 0 else ViewGroup.LayoutParams.WRAP_CONTENT

        viewBinding.recyclerStartPage.apply {

            // The layout manager keeps this saved state and applies it on its next layout, so it
            // is restored before being attached below.
            linearLayoutManager.onRestoreInstanceState(recyclerViewState)

            // unbind sets the layout manager to null, so it is attached here only when the view
            // has none; a RecyclerView cannot use a layout manager that is still attached to
            // another one.
            layoutManager?.let {
            } ?: run {
                layoutManager = linearLayoutManager
            }
            adapter = itemAdapter

            // -1 means no colour was given; the thumb drawable setter exists only from API 29.
            if (scrollThumbBackgroundColor != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                scrollThumbBackgroundColor.toColorInt(context).also {
                    horizontalScrollbarThumbDrawable = ColorDrawable(it)
                }
            }
        }

        viewBinding.headerStartPage.apply {
            text = this@RecyclerItem.title
            setEndDrawable()
            if (headingSizePx != -1f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, headingSizePx)
            }

            if (headingTextColor != -1) {
                headingTextColor.toColorInt(context).also {
                    setTextColor(it)
                }
            }
            // Only when onTitleClick is given does the header become clickable and get the forward
            // arrow as its end drawable.
            isClickable = onTitleClick != null
            onTitleClick?.let { clickListener ->
                setPreventDoubleClickListener { clickListener.invoke() }
                setEndDrawable(R.drawable.ic_arrow_forward_fat)
            }
        }

        // Net effect: the bottom divider shows only when showBottomDivider is true, and the top
        // one only when showBottomDivider is false and showTopDivider is true, so the defaults
        // give a top divider and no bottom one.
        viewBinding.dividerTop.visibility = if (showBottomDivider) View.GONE else View.VISIBLE
        viewBinding.dividerBottom.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
        if (!showTopDivider) viewBinding.dividerTop.visibility =
            if (showTopDivider) View.VISIBLE else View.GONE

        viewBinding.tabLayout.apply {
            visibility = if (onTabClicked != null) View.VISIBLE else View.GONE


            // Tabs are created only while fewer than Tabs.values() exist, so rebinding a view
            // holder that already has them skips creation and does not register a second listener.
            if (onTabClicked != null && this.tabCount < Tabs.values().size) {
                for (i in Tabs.values().indices) {
                    newTab().also { tab ->
                        tab.customView = ListTabItem(context).apply {
                            setTitle(resources.getString(Tabs.values()[i].title))
                            setBadgeCount(0)
                            selectTab(i == tabPosition)

                            if(i == 1) {
                                resources.getDimensionPixelOffset(R.dimen.spacing_16dp).also {
                                    setPadding(it,0, it, 0)
                                }
                            }
                        }
                        if (i == tabPosition) tab.select()

                        addTab(tab, i)
                    }
                }

                //let the tabs wrap their content instead of stretching by weight
                val childCount = (getChildAt(0) as ViewGroup?)?.childCount ?: 0
                for (i in 0..childCount) {
                    (getChildAt(0) as ViewGroup?)?.getChildAt(i)
                        ?.let { view -> (view.layoutParams as LinearLayout.LayoutParams?)}?.let { layoutParams -> layoutParams.weight = 0F
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT}
                }


                // Registered after the tabs are added, so building them does not invoke
                // onTabClicked.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        (tab?.customView as ListTabItem?)?.apply { selectTab(true) }

                        // The callback fires only when the index differs from tabPosition, so
                        // selecting the tab that is already recorded, for example on rebind, does
                        // not call back.
                        tab?.position?.let { position ->
                            if (tabPosition != position) {
                                tabPosition = position
                                onTabClicked?.invoke(position)
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        (tab?.customView as ListTabItem?)?.apply { selectTab(true) }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        (tab?.customView as ListTabItem?)?.apply { selectTab(false) }
                    }

                })
            }

            //Select the tab most recently selected
            if (tabCount > selectedTabPosition) {
                getTabAt(selectedTabPosition)?.select()
            }
        }
    }

    override fun unbind(viewHolder: com.xwray.groupie.viewbinding.GroupieViewHolder<ItemStartPageRecyclerBinding>) {
        super.unbind(viewHolder)

        // Saved before detaching so that the next bind, possibly on another view holder, resumes
        // at the same scroll position.
        recyclerViewState = linearLayoutManager.onSaveInstanceState()
        viewHolder.binding.recyclerStartPage.layoutManager = null
    }

    override fun notifyChanged(payload: Any?) {
        super.notifyChanged(payload)

        (payload as List<Group>?)?.let { groups ->

            //preserve scroll state
            recyclerViewState = linearLayoutManager.onSaveInstanceState()

            section.update(groups)

            // An empty list also drops the header and footer, so itemCount reaches 0 and bind
            // collapses the row; otherwise the footer, if any, is set after the items.
            if (groups.isEmpty()) {
                section.removeHeader()
                section.removeFooter()
            } else {
                footer?.let {
                    section.setFooter(it)
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_start_page_recycler
    }

    /**
     * Lets the owner read or set the scroll position directly through the shared layout manager,
     * whether or not the item is bound.
     */
    var scrollState: Parcelable?
        get() = linearLayoutManager.onSaveInstanceState()
        set(value) {
            linearLayoutManager.onRestoreInstanceState(value)
        }
}
