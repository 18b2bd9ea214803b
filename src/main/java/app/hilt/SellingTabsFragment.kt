/*
 * Hosts a two-tab sheet of listings and drives bulk edit from the shared toolbar's primary action.
 * A click calls onShow, which flips bulkEditEnabled, restyles and locks the tabs in
 * updateTabIndicators, and passes the mode to the active child list only when that list's filter
 * is ALL. It then reads the child's selection count back for the toolbar title. onTabChanged
 * rebinds the toggle on the first tab and resets the action elsewhere. The mode and count are
 * saved in onSaveInstanceState and replayed through onShow on restore, where skipToggle stops a
 * second flip.
 */
package app.hilt

import android.os.Bundle
import android.widget.LinearLayout
import app.account.TabHostFragment
import app.analytics.TrackingScreen
import app.extensions.toColorInt2
import app.resources2.R
import com.valdadex.valdadex.components.BadgeTab
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.OptInPrompts
import push.SellingRepository

/**
 * Tab-based container for unsold listings.
 *
 * Hosts two tabs:
 * - position 0 → [SellingListFragment] showing all listings
 * - position 1 → [SellingListFragment] showing hidden listings
 *
 * The bulk-edit toggle and primary action button are managed here
 * because they control the [SimpleToolbar] that spans both tabs.
 */
@AndroidEntryPoint
class SellingTabsFragment : HiltSheetFragment() {

    /**
     * Used in onResume to show an opt-in prompt on the child fragment manager each time this
     * screen resumes.
     */
    @Inject
    lateinit var optInManager: OptInPrompts

    /**
     * Read live by the touch listeners set in updateTabIndicators, so changing it changes whether
     * tab touches are consumed without registering new listeners.
     */
    private var bulkEditEnabled = false
    /**
     * Last selection count taken from the active ALL list; it feeds the toolbar title and is
     * written to the saved state.
     */
    private var selectedCount = 0
    /**
     * One-shot flag set during restore so that the next onShow keeps the restored mode instead of
     * flipping it; that onShow clears it again.
     */
    private var skipToggle = false

    /**
     * List order fixes the tab positions, so the second entry's tab is the one that
     * createTabFragment gives the HIDDEN filter.
     */
    private val tabs = listOf(
        TabHostFragment.TabItem(R.string.selling_tab_sales),
        TabHostFragment.TabItem(R.string.selling_tab_waybill)
    )

    override fun getTabItems(): List<TabHostFragment.TabItem> = tabs
    override fun getTitle(): Int = R.string.unsold
    override fun getAnalyticsScreen(): TrackingScreen = TrackingScreen.UNSOLD

    /**
     * Creates the child fragment for each tab.
     * Position 1 shows hidden listings, every other position shows all listings.
     */
    override fun createTabFragment(position: Int): SellingListFragment {
        // The filter travels in the arguments as the enum's toString() under "key_filter"; for
        // example position 0 gives ALL, and position 2 would also give ALL.
        return SellingListFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "key_filter",
                    when (position) {
                        1 -> SellingRepository.ListingVisibilityFilter.HIDDEN.toString()
                        else -> SellingRepository.ListingVisibilityFilter.ALL.toString()
                    }
                )
            }
        }
    }

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        binding.root.id = R.id.railProgress
        // The first display always gets the Edit label and the toggle listener, matching
        // bulkEditEnabled being false before any restore.
        toolbar?.setPrimaryActionText(getString(R.string.label_edit))
        bindToolbarClick()
    }

    override fun onTabChanged() {
        super.onTabChanged()
        val toolbar = toolbar ?: return
        // With no pager this is null, and null is not 0, so the primary action is reset.
        val tabIndex = getViewPager()?.currentItem
        if (tabIndex == 0) {
            // On the first tab — reattach the bulk-edit toggle
            toolbar.setPrimaryActionText(
                if (bulkEditEnabled) getString(R.string.done) else getString(R.string.label_edit)
            )
            // The listener is set again on each return to the first tab, because the else branch
            // resets the primary action when another tab is shown.
            bindToolbarClick()
        } else {
            // On the hidden listings tab — reset the primary action
            toolbar.resetPrimaryAction()
        }
    }

    override fun onResume() {
        super.onResume()
        optInManager.showOptInPrompt(childFragmentManager)
    }

    /**
     * Every primary-action click goes to onShow, which toggles bulk edit.
     */
    private fun bindToolbarClick() {
        toolbar?.setPrimaryActionListener { onShow() }
    }

    private fun updateTabIndicators() {
        // Swiping between pages is blocked while bulk edit is on, so the pager stays on the list
        // being edited.
        getViewPager()?.setPagingEnabled(!bulkEditEnabled)
        getTabLayout()?.setSelectedTabIndicatorColor(
            if (bulkEditEnabled) toColorInt2(R.color.colorOnSurface, requireContext())
            else toColorInt2(R.color.selectionAccent, requireContext())
        )
        // Only tabs whose custom view is a BadgeTab are dimmed; mapNotNull drops the others.
        val badgeViews = (0 until (getTabLayout()?.tabCount ?: 0)).mapNotNull {
            getTabLayout()?.getTabAt(it)?.customView as? BadgeTab
        }
        badgeViews.forEach { it.alpha = if (bulkEditEnabled) 0.7f else 1f }

        // The tab layout's first child is taken as the strip that holds one view per tab.
        val tabsContainer = getTabLayout()?.getChildAt(0) as LinearLayout
        // setOnTouchListener replaces any earlier listener, so repeated calls do not stack.
        // Returning true while bulk edit is on consumes the touch, so tab taps are blocked.
        repeat(tabsContainer.childCount) { index ->
            // Touches reach the tab normally unless bulk edit is on
            tabsContainer.getChildAt(index).setOnTouchListener { _, _ ->
                bulkEditEnabled
            }
        }
    }

    companion object {
        private const val BULK_EDIT_KEY = "bulkEditEnabled"
        private const val SELECTED_LIST_SIZE_KEY = "selectedListSize"
    }

    override fun onShow() {
        super.onShow()
        // On restore the flag consumes this call, so a restored true stays true; otherwise each
        // call flips the mode.
        if (skipToggle) {
            skipToggle = false
        } else {
            bulkEditEnabled = !bulkEditEnabled
        }
        updateTabIndicators()
        // Notify the active SellingListFragment to enter/exit bulk-edit mode
        val activeTag = fragmentTags[getViewPager()?.currentItem ?: 0]
        val fragment = childFragmentManager.findFragmentByTag(activeTag)
        // The hidden-listings list is never put into bulk edit, and on that tab the title and
        // action text are left unchanged.
        if (fragment is SellingListFragment && fragment.getFilter() == SellingRepository.ListingVisibilityFilter.ALL) {
            fragment.setBulkEditMode(bulkEditEnabled)
            selectedCount = fragment.getSelectionCount()
            // Example: bulk edit off with 3 still selected shows the count title; 0 selected and
            // off shows the screen title; on with 0 shows the plural for 0.
            toolbar?.setTitle(
                if (selectedCount != 0 || bulkEditEnabled)
                    resources.getQuantityString(R.plurals.helper_count, selectedCount, selectedCount)
                else getString(getTitle())
            )
            toolbar?.setPrimaryActionText(
                if (bulkEditEnabled) getString(R.string.done) else getString(R.string.label_edit)
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState?.containsKey(BULK_EDIT_KEY) == true) {
            // The restored count only lasts if onShow finds no matching ALL list, because onShow
            // overwrites it from the child.
            if (savedInstanceState.containsKey(SELECTED_LIST_SIZE_KEY)) {
                selectedCount = savedInstanceState.getInt(SELECTED_LIST_SIZE_KEY, 0)
            }
            bulkEditEnabled = savedInstanceState.getBoolean(BULK_EDIT_KEY, false)
            if (bulkEditEnabled) {
                // onShow is replayed only when the saved mode was on; when it was off, the default
                // state already matches.
                skipToggle = true
                onShow()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BULK_EDIT_KEY, bulkEditEnabled)
        // The count is written only when the active tab is an ALL list, so otherwise the key is
        // absent and restore keeps the current selectedCount.
        val activeTag = fragmentTags[getViewPager()?.currentItem ?: 0]
        val fragment = childFragmentManager.findFragmentByTag(activeTag) as? SellingListFragment
        if (fragment != null && fragment.getFilter() == SellingRepository.ListingVisibilityFilter.ALL) {
            selectedCount = fragment.getSelectionCount()
            outState.putInt(SELECTED_LIST_SIZE_KEY, selectedCount)
        }
    }
}
