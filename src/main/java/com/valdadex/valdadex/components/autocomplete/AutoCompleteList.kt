/*
 * A full-height overlay, inflated from R.layout.autocomplete, with tabs over a pager of
 * autocomplete pages supplied by AutoCompletePagerAdapter. The view sits between those pages and
 * the host. setEventListener registers it with the adapter, and it passes tab changes and item
 * selections on to the host's eventListener. Picking an item records its term, dismisses the
 * overlay, forwards the item, and may save it to LocalSearchHistory. Dismissal hides the view,
 * resets to the first page, hides the keyboard and calls AutoCompleteListener.onDismissed, while
 * show() restores full height and forces the keyboard open.
 */
package com.valdadex.valdadex.components.autocomplete

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ClickableViewPager
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.models.search.LocalSearchHistory
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt

class AutoCompleteList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, AutoCompletePage.AutoCompleteEventListener, AutoCompletePage.AutoCompleteSelectionListener, View.OnClickListener, TabLayout.OnTabSelectedListener {

    private val adapter: AutoCompletePagerAdapter
    private val viewPager: ClickableViewPager

    var autoCompleteListener: AutoCompleteListener? = null
    private var eventListener: AutoCompletePage.AutoCompleteSelectionListener? = null

    private var searchBarVisible: Boolean = false
    private var searching: Boolean = false
    /**
     * Display text of the last selected item. Result-count updates for this exact term are
     * ignored, so late results for it do not resize the overlay again.
     */
    private var searchTermOnDismiss: String? = null

    private val appDefinedBranded: Int = R.color.appDefinedBranded.toColorInt(context)

    init {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val autocomplete: View = inflater.inflate(R.layout.autocomplete, this, true)
        // The !! makes construction throw if the inflated layout lacks one of these ids.
        val tabLayout: TabLayout = autocomplete.findViewById<TabLayout>(R.id.tab_layout)!!
        this.viewPager = autocomplete.findViewById<ClickableViewPager>(R.id.viewPager)!!
        this.adapter = AutoCompletePagerAdapter(context)

        this.viewPager.adapter = adapter
        this.viewPager.addOnPageChangeListener(this)
        tabLayout.setupWithViewPager(this.viewPager)
        // The value 2 is View.OVER_SCROLL_NEVER.
        tabLayout.overScrollMode = 2
        tabLayout.addOnTabSelectedListener(this)
        val tabCount = tabLayout.tabCount

        // Each tab gets a ListTabItem titled from the adapter with a zero badge. Only the first
        // tab starts selected, matching the pager's initial page 0.
        if (tabCount > 0) {

            var index = 0
            while (index < tabCount) {
                val tab = tabLayout.getTabAt(index)
                if (tab != null) {
                    val uiTab = ListTabItem(getContext())
                    uiTab.setTitle(this.adapter.getPageTitle(index))
                    uiTab.setBadgeCount(0)
                    if (index == 0) {
                        uiTab.selectTab(true)
                    }
                    tab.customView = uiTab
                }

                index = index + 1
            }

        }

        ViewCompat.setNestedScrollingEnabled(this.viewPager, true)
        this.viewPager.isClickable = true
        // Taps on the pager itself, like taps on the dimmer below, dismiss the overlay.
        this.viewPager.setOnClickListener(this)
        val dimmer = autocomplete.findViewById<View>(R.id.dimmer)!!
        dimmer.setPreventDoubleClickListener {
            dismiss()
        }
    }

    fun setSearchBarVisible(newVisibility: Boolean) {
        // Repeated calls with an unchanged value return early.
        if (newVisibility == this.searchBarVisible) {
            return
        }
        this.searchBarVisible = newVisibility
        setIsSearching(this.searching)
    }

    fun setIsSearching(isSearching: Boolean) {
        this.searching = isSearching
    }

    fun setSearchTerm(searchTerm: String) {
        this.adapter.setSearchTerm(searchTerm)
    }

    fun setEventListener(eventListener: AutoCompletePage.AutoCompleteSelectionListener?) {
        this.eventListener = eventListener
        // The adapter receives this view for both of its listener arguments, not the host's
        // listener, so selections pass through onAutoCompleteItemSelected here before they reach
        // the host.
        this.adapter.setEventListeners(this, this)
    }

    /**
     * Keeps the adapter informed of which page is visible.
     */
    override fun onPageSelected(position: Int) {
        this.adapter.setCurrentPage(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun dismiss() {
        visibility = View.GONE
        // Resets to the first page, so the next show() starts on that tab.
        this.viewPager.currentItem = 0
        KeyboardUtils.hideKeyboard(this)
        if (this.autoCompleteListener != null) {
            this.autoCompleteListener!!.onDismissed()
        }
    }

    fun show() {
        visibility = View.VISIBLE
        // This sets layoutParams directly, so the view must already have layout params from a
        // parent.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        KeyboardUtils.showKeyboardForced(this)
    }

    /**
     * Only the visible page's updates affect layout. A zero height, as after being collapsed, is
     * restored to MATCH_PARENT before the pager is laid out again; newCount is not read here.
     */
    override fun onResultCountUpdated(type: AutoCompleteItem.Type?, isCurrentType: Boolean, forSearchTerm: String?, newCount: Int) {
        if (this.searchTermOnDismiss != null && this.searchTermOnDismiss == forSearchTerm) {
            return
        }

        if (isCurrentType) {
            if (height == 0) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                requestLayout()
            }

            this.viewPager.requestLayout()
        }
    }

    override fun onAutoCompleteItemSelected(autoCompleteItem: AutoCompleteItem) {
        // The term is recorded before dismissing, so count updates for it that arrive afterwards
        // are dropped by onResultCountUpdated.
        this.searchTermOnDismiss = autoCompleteItem.displayText
        dismiss()
        if (this.eventListener != null) {
            this.eventListener!!.onAutoCompleteItemSelected(autoCompleteItem)
        }

        if (autoCompleteItem.shouldSaveToLocalHistory()) {
            // Saved under the item's display text and type, unless the item is a shop, campaign or
            // cause.
            LocalSearchHistory.getOrCreateSearchForTerm(autoCompleteItem.displayText, autoCompleteItem.type)
        }
    }

    override fun onAutoCompleteTabSelected(isCurrentType: Boolean) {
        if (this.eventListener != null) {
            this.eventListener!!.onAutoCompleteTabSelected(isCurrentType)
        }
    }

    override fun onClick(v: View) {
        dismiss()
    }

    /**
     * Marks the custom tab view and moves the pager to match. The host then learns whether the
     * second tab (position 1) is now the one selected.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            (tab.customView as ListTabItem?)?.selectTab(true)
        }

        val position = tab.position
        this.viewPager.setCurrentItem(position)
        if (this.eventListener != null) {
            this.eventListener!!.onAutoCompleteTabSelected(position == 1)
        }
    }

    /**
     * Clears the selected look on the tab being left.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            (tab.customView as ListTabItem?)?.selectTab(false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            (tab.customView as ListTabItem?)?.selectTab(true)
        }
    }

    interface AutoCompleteListener {

        fun onDismissed()


    }
}
