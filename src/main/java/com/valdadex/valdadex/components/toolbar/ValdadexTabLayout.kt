/*
 * A toolbar row that hosts a TabLayout bound to a ViewPager, next to back, category and filter
 * buttons and a refinement counter. setupWithViewPager must run first: it links the pager, builds
 * a custom view for each tab, adds up the tab text widths to decide whether tabs should stretch,
 * and applies badges when the adapter implements BadgeLookup. After that, page changes select the
 * matching tab and, for a ResultsAdapter, report the category to the event listener. The category
 * fading edge is recomputed on tab selection and on every tree scroll, and stays gone while
 * categoriesHidden is set. Button clicks are forwarded to whatever ValdadexTabEventListener is
 * set.
 */
package com.valdadex.valdadex.components.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexBadgeView
import com.valdadex.valdadex.components.results.CategoryDisplay
import com.valdadex.valdadex.components.results.ResultsAdapter
import com.valdadex.valdadex.databinding.ViewCategoryTabLayoutBinding
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import kotlin.math.roundToInt

class ValdadexTabLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener,
    ViewTreeObserver.OnScrollChangedListener, ViewPager.OnPageChangeListener {
    /**
     * Inflated without a parent, so the root only becomes part of this view through the addView
     * call in init.
     */
    private val binding = ViewCategoryTabLayoutBinding.inflate(LayoutInflater.from(context))
    private var eventListener: ValdadexTabEventListener? = null
    /**
     * Renames the JVM getter so it does not clash with the explicit getCurrentProductCategory()
     * method declared below.
     */
    @get:JvmName("currentProductCategoryValue")
    var currentProductCategory: ProductCategory? = null
        private set
    private var currentSearchTerm: String? = null
    private var viewPager: ViewPager? = null
    private val tabLayout: TabLayout = binding.tabLayout
    private val categoryFadingEdge = binding.categoryFadingEdge
    private val measurePaint = Paint()
    /**
     * Checked by onTabSelected and onScrollChanged, so the fading edge cannot reappear after
     * hideCategories.
     */
    private var categoriesHidden = false

    fun setCurrentProductCategory(
        productCategory: ProductCategory?,
        showBackButtonOnTopCategory: Boolean
    ) {
        currentProductCategory = productCategory
        setBackButtonVisibility(showBackButtonOnTopCategory)
    }

    fun setCurrentProductCategory(category: ProductCategory?) {
        setCurrentProductCategory(category, false)
    }

    fun setCurrentSearchTerm(searchTerm: String?) {
        currentSearchTerm = searchTerm
    }

    /**
     * The back button shows for any non-top-level category, and for a top-level one only when the
     * flag is true. For example, a top-level category with the flag false, or no category at all,
     * gives GONE.
     */
    private fun setBackButtonVisibility(showBackButtonOnTopCategory: Boolean) {
        val showBackButton = (currentProductCategory != null
                && (!currentProductCategory!!.isTopLevel
                || currentProductCategory!!.isTopLevel && showBackButtonOnTopCategory))
        binding.backButton.visibility = if (showBackButton) VISIBLE else GONE
    }

    fun getCurrentProductCategory(): ProductCategory? {
        return currentProductCategory
    }

    /**
     * Zero or negative counts hide both the counter text and its background, though the text is
     * still updated.
     */
    fun setRefinementCount(count: Int) {
        binding.refinementCounter.text = count.toString()
        binding.refinementCounter.visibility = if (count > 0) VISIBLE else GONE
        binding.counterBackground.visibility = if (count > 0) VISIBLE else GONE
    }

    /**
     * Returns this so it can be chained with setupWithViewPager and setEventListener.
     */
    fun useCategories(): ValdadexTabLayout {
        categoriesHidden = false
        categoryFadingEdge.visibility = VISIBLE
        binding.categoryButton.visibility = VISIBLE
        return this
    }

    fun hideCategories() {
        categoriesHidden = true
        categoryFadingEdge.visibility = GONE
        binding.categoryButton.visibility = GONE
    }

    /**
     * A pager without an adapter is ignored entirely: no listener is added and the stored
     * viewPager stays as it was.
     */
    fun setupWithViewPager(viewPager: ViewPager): ValdadexTabLayout {
        if (viewPager.adapter == null) {
            return this
        }

        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        tabLayout.setupWithViewPager(viewPager)
        val tabCount = tabLayout.tabCount
        // With a single tab there is nothing to scroll to, so the fade is hidden and the tab is
        // laid out fixed instead of scrollable.
        categoryFadingEdge.visibility = if (tabCount == 1) GONE else VISIBLE
        tabLayout.tabMode = if (tabCount == 1) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

        // Badges are optional and come only from an adapter that implements BadgeLookup.
        val badgeLookup: BadgeLookup? = if (viewPager.adapter is BadgeLookup) {
            viewPager.adapter as BadgeLookup?
        } else {
            null
        }

        // Accumulates the measured text width plus horizontal padding of every custom tab, which
        // is used below to decide whether the tabs fill the row.
        var totalWidth = 0f
        if (tabCount > 0) {
            var position = 0
            do {
                val tab = tabLayout.getTabAt(position)
                totalWidth = initializeTab(tab, badgeLookup, position, totalWidth)
            } while (++position < tabCount)
        }

        // Each visible button reserves ViewHelper.px(48f) of the screen width, and hidden buttons
        // reserve none.
        val categoryButtonWidth = if (binding.categoryButton.visibility == VISIBLE) ViewHelper.px(48f) else 0
        val filterButtonWidth = if (binding.filterButton.visibility == VISIBLE) ViewHelper.px(48f) else 0
        val tabPreferredWidth = DeviceDetails.getScreenWidth() - categoryButtonWidth - filterButtonWidth
        // On narrow screens, stretch tabs to share the available width when they don't already fill it
        val tabMinimumWidth = if (tabPreferredWidth < ViewHelper.px(400f) && totalWidth < tabPreferredWidth)
            (tabPreferredWidth.toFloat() / (viewPager.adapter?.count ?: 0)).roundToInt()
        else 0

        // The TabLayout's first child is taken as the strip that holds one view per tab, in tab
        // order.
        val slidingTabStrip: ViewGroup = tabLayout.getChildAt(0) as ViewGroup
        if (tabCount > 0) {
            var position = 0
            do {
                val tabView: View? = slidingTabStrip.getChildAt(position)
                tabView?.minimumWidth = tabMinimumWidth
            } while (++position < tabCount)
        }

        // Styles the tab at the pager's current page as selected right away, so its text
        // appearance is correct before any selection event arrives.
        val selectedTab = tabLayout.getTabAt(viewPager.currentItem)
        if (selectedTab != null) {
            setTabSelected(selectedTab, true)
        }

        return this
    }

    /**
     * Returns the running width unchanged for a null tab, so a missing tab adds nothing to the
     * total.
     */
    private fun initializeTab(
        tab: TabLayout.Tab?,
        badgeLookup: BadgeLookup?,
        position: Int,
        totalWidth: Float
    ): Float {
        if (tab == null) {
            return totalWidth;
        }

        tab.setCustomView(R.layout.custom_tab)
        val customTab = tab.customView
        var newTotal = totalWidth
        if (customTab != null) {
            if (customTab.parent is View) {
                val container = customTab.parent as View
                // Removes the horizontal padding of the tab container so the measured width below
                // reflects the custom view's own padding.
                Padding.setDPPaddingX(0, container)
            }
            // The custom_tab layout must contain a TextView with android.R.id.text1, otherwise the
            // non-null assertion throws.
            val tabTextView = customTab.findViewById<TextView>(android.R.id.text1)!!
            tabTextView.setTextColor(createColorStateList(
                R.color.appText.toColorInt(context),
                R.color.appBranded.toColorInt(context)))
            if (badgeLookup != null) {
                val badge: TabBadge? = badgeLookup.getTabBadge(position)
                if (badge != null) {
                    setupBadgeView(customTab, badge)
                }
            }
            // A single shared Paint is reconfigured with each tab's size and typeface so
            // measureText matches how the label is actually drawn.
            measurePaint.textSize = tabTextView.textSize
            measurePaint.typeface = tabTextView.typeface
            newTotal += (measurePaint.measureText(tabTextView.text.toString())
                    + customTab.paddingLeft + customTab.paddingRight);
        }
        return newTotal
    }

    /**
     * Requires a ValdadexBadgeView with R.id.valdadex_tab_badge in the custom tab. A count of zero
     * or less hides the badge, while the warning flag only picks its style.
     */
    private fun setupBadgeView(customTab: View, badgeAtPosition: TabBadge) {
        val valdadexBadgeView = customTab.findViewById<ValdadexBadgeView>(R.id.valdadex_tab_badge)!!
        valdadexBadgeView.setBadgeType(if (badgeAtPosition.isWarning()) ValdadexBadgeView.BadgeType.WARNING else ValdadexBadgeView.BadgeType.INFO)
        valdadexBadgeView.setTypeface(ValdadexFont.MEDIUM)
        val count = badgeAtPosition.getCount()
        if (count > 0) {
            valdadexBadgeView.text = ValdadexFormatter.formatCountString(count)
            valdadexBadgeView.visibility = VISIBLE
        } else {
            valdadexBadgeView.visibility = GONE
        }
    }

    /**
     * Refreshes badges on the existing custom tab views without rebuilding the tabs. Nothing
     * happens when there is no pager or its adapter is not a BadgeLookup. A null badge leaves that
     * tab's current badge untouched.
     */
    fun updateBadges() {
        if (viewPager?.adapter !is BadgeLookup) {
            return
        }

        val badgeLookup: BadgeLookup? = (if (viewPager != null)
            viewPager!!.adapter as BadgeLookup?
        else
            null)

        if (badgeLookup != null) {
            var position = 0
            val tabCount = tabLayout.tabCount
            if (tabCount > 0) {
                do {
                    val tab = tabLayout.getTabAt(position)
                    if (tab != null) {
                        val customTab = tab.customView
                            if (customTab != null) {
                                val badge = badgeLookup.getTabBadge(position);
                                if (badge != null) {
                                    setupBadgeView(customTab, badge)
                                }
                            }
                        }
                } while (++position < tabCount)
            }
        }
    }

    fun setEventListener(eventListener: ValdadexTabEventListener?): ValdadexTabLayout {
        this.eventListener = eventListener
        return this
    }

    private fun setTabSelected(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            val textView = customView.findViewById<TextView>(android.R.id.text1)!!
            // Swaps only the text appearance; the color comes from the state list set in
            // initializeTab.
            textView.setTextAppearance(when {
                isSelected -> R.style.Text_Tab
                else -> R.style.Text_Tab_Unselected
            })
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) { }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val nextPosition = tab.position + 1
        // Hides the fade when the last tab is selected. For example, with 4 tabs, position 3 gives
        // nextPosition 4, which equals tabCount, so the fade is GONE.
        categoryFadingEdge.visibility = if (categoriesHidden || tabLayout.tabCount == nextPosition) GONE else VISIBLE
        setTabSelected(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabSelected(tab, false)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

    /**
     * Keeps the TabLayout in step with swipes. The listener is notified only when the adapter is a
     * ResultsAdapter, which supplies the category for that page.
     */
    override fun onPageSelected(position: Int) {
        tabLayout.getTabAt(position)?.select();

        if (eventListener != null
            && viewPager?.adapter is ResultsAdapter) {
            eventListener!!.onCategoryTabSelected((viewPager!!.adapter as ResultsAdapter?)!!.getCategoryAtPosition(position))
        }
    }

    override fun onPageScrollStateChanged(state: Int) { }

    override fun onScrollChanged() {
        val slidingTabStrip = tabLayout.getChildAt(0)
        // scrollOffset is the strip width minus the visible width, the furthest the tabs can
        // scroll. For example, a 1200 strip in a 1000 layout gives 200, and a scrollX of 200 hides
        // the fade.
        val scrollOffset = if (slidingTabStrip != null) slidingTabStrip.measuredWidth - tabLayout.measuredWidth else 0
        val scroll = tabLayout.scrollX
        categoryFadingEdge.visibility = if (categoriesHidden || scroll == scrollOffset) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached and removed in onDetachedFromWindow, so the listener does
        // not outlive the window.
        viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * An immutable pair of a badge count and whether it is drawn as a warning.
     */
    class TabBadge(private val count: Int, private val isWarning: Boolean) {
        fun getCount(): Int {
            return count;
        }

        fun isWarning(): Boolean {
            return isWarning;
        }
    }

    /**
     * Implemented by a pager adapter to supply a badge per tab position, where null means that tab
     * gets no new badge.
     */
    interface BadgeLookup {
        fun getTabBadge(position: Int): TabBadge?
    }

    /**
     * Receives tab category changes from page selection and clicks on the category, back and
     * filter buttons.
     */
    interface ValdadexTabEventListener {
        fun onCategoryTabSelected(category: CategoryDisplay?)
        fun onSelectCategory()
        fun onCategoryBack(currentProductCategory: ProductCategory?)
        fun onRefine()
    }

    companion object {
        /**
         * State order matters: SELECTED_STATE_SET is listed first because EMPTY_STATE_SET matches
         * every state and would otherwise always win.
         */
        private fun createColorStateList(defaultColor: Int, selectedColor: Int): ColorStateList {
            val states = arrayOf(
                SELECTED_STATE_SET,
                EMPTY_STATE_SET
            );
            val colors = intArrayOf(
                selectedColor,
                defaultColor
            );
            return ColorStateList(states, colors);
        }
    }

    /**
     * Clicks use null-safe calls on eventListener, so presses before setEventListener are simply
     * dropped. The back button passes the category current at click time.
     */
    init {
        addView(binding.getRoot(),
            ParamBuilder.frm().wrapped().build()
        );

        binding.filterButton.setPreventDoubleClickListener({
            v -> run {
                eventListener?.onRefine();
            }
        });
        binding.categoryButton.setPreventDoubleClickListener({
            v -> run {
                eventListener?.onSelectCategory();
            }
        });
        binding.backButton.setPreventDoubleClickListener({
            v -> run {
                eventListener?.onCategoryBack(currentProductCategory);
            }
        });

        // Tab selection drives the text style and fade updates in onTabSelected and
        // onTabUnselected.
        tabLayout.addOnTabSelectedListener(this as TabLayout.OnTabSelectedListener);
        // The scroll observer, registered while attached, reports scrolls anywhere in the view
        // tree, so onScrollChanged recomputes the edge from the tab layout's own scroll each time.
    }
}
