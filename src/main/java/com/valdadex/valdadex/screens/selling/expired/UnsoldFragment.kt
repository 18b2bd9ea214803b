/*
 * Hosts two tabs of unsold listings, each an UnsoldListFragment told by a "filter" argument
 * whether to show all items or only hidden ones. A toolbar action toggles a bulk edit mode that
 * reaches only the child using the ALL filter. While the mode is on, paging and tab touches are
 * blocked and the tabs are dimmed. The mode flag and selection count go into the saved state; on
 * restore, fromSavedState makes the replayed toolbar click reapply the mode rather than flip it.
 */
package com.valdadex.valdadex.screens.selling.expired

import android.os.Bundle
import android.widget.LinearLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.OptInManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.screens.TabbedHostFragment
import app.extensions.toColorInt

class UnsoldFragment : TabbedHostFragment() {

    private var isBulkEditMode = false

    private var selectedListSize = 0

    /**
     * Set just before a restore-driven onToolbarRightClick so that call keeps isBulkEditMode as
     * restored instead of toggling it; the call clears it again.
     */
    private var fromSavedState = false

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.UNSOLD

    override fun getPageTitle(): Int = R.string.selling_unsold

    override fun getTabs(): List<ListTab> = listOf(
        ListTab(R.string.misc_all),
        ListTab(R.string.misc_hidden)
    )

    /**
     * Position 1 maps to HIDDEN and every other position to ALL, so position 0 gives ALL; the enum
     * is passed as its toString text under the "filter" key.
     */
    override fun getFragmentForPosition(position: Int): UnsoldListFragment {
        val fragment = UnsoldListFragment()
        val args = Bundle()
        args.putString(
            "filter",
            (
            if (position == 1)
                SellingManager.UnsoldFilter.HIDDEN
            else SellingManager.UnsoldFilter.ALL
            ).toString()
        )
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        toolbar?.setActionText(getString(R.string.misc_edit))
        addToolbarRightActionListener()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // The outer check already guarantees the flag key, so the inner check at the next step
            // always passes; nothing is restored when the flag key is absent.
            if (savedInstanceState.containsKey(BULK_EDIT_ENABLED)) {
                if (savedInstanceState.containsKey(SELECTED_LIST_SIZE)) {
                    selectedListSize = savedInstanceState.getInt(SELECTED_LIST_SIZE, 0)
                }
                if (savedInstanceState.containsKey(BULK_EDIT_ENABLED)) {
                    isBulkEditMode = savedInstanceState.getBoolean(
                        BULK_EDIT_ENABLED, false
                    )
                    if (isBulkEditMode) {
                        fromSavedState = true
                        // Replays the toolbar action to re-enter bulk edit; without fromSavedState
                        // the toggle would turn the restored true back to false.
                        onToolbarRightClick()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BULK_EDIT_ENABLED, isBulkEditMode)
        // Falls back to tag index 0 when there is no pager; the count is saved only when the found
        // child uses the ALL filter.
        val tagPosition = fragmentTags.get(viewPager?.currentItem ?: 0)
        val fragment = (childFragmentManager.findFragmentByTag(tagPosition) as? UnsoldListFragment)
        if (fragment is UnsoldListFragment && fragment.getFragmentFilter() ==
            SellingManager.UnsoldFilter.ALL
        ) {
            selectedListSize = fragment.getSelectedListSize()
            outState.putInt(SELECTED_LIST_SIZE, selectedListSize)
        }
    }

    override fun onToolbarRightClick() {
        super.onToolbarRightClick()
        if (fromSavedState) {
            fromSavedState = false
        } else {
            // A normal click flips the mode; a restored click leaves it as read from the bundle.
            isBulkEditMode = !isBulkEditMode
        }
        setTabStripState()

        val tagPosition = fragmentTags.get(viewPager?.currentItem ?: 0)
        val fragment = (childFragmentManager.findFragmentByTag(tagPosition) as? UnsoldListFragment)
        if (fragment is UnsoldListFragment && fragment.getFragmentFilter() ==
            SellingManager.UnsoldFilter.ALL
        ) {
            fragment.enableBulkEditMode(isBulkEditMode)
            selectedListSize = fragment.getSelectedListSize()
            // The plain page title appears only when leaving edit mode with nothing selected; in
            // edit mode with 0 selected the plural string is still used, with a count of 0.
            toolbar?.title = if (selectedListSize == 0 && !isBulkEditMode) {
                resources.getString(R.string.selling_unsold)
            } else resources.getQuantityString(
                R.plurals.bulk_selection,
                selectedListSize,
                selectedListSize
            )
            toolbar?.setActionText(
                if (isBulkEditMode) {
                    getString(R.string.misc_cancel)
                } else getString(R.string.misc_edit)
            )
        }
    }

    /**
     * Ties paging, indicator colour, tab alpha and the tab strip touch listeners to
     * isBulkEditMode; it must run after the flag changes.
     */
    private fun setTabStripState() {
        viewPager?.setPagingEnabled(!isBulkEditMode)
        tabLayout?.setSelectedTabIndicatorColor(
            if (isBulkEditMode) {
                R.color.appControlPlaceholder.toColorInt(requireContext())
            } else R.color.appTabIndicator.toColorInt(requireContext())
        )
        // ListTabItem custom views drop to 0.7 alpha in bulk edit mode and return to 1.0 when it
        // ends.
        for (position in 0 until (tabLayout?.tabCount ?: 0)) {
            val tab = tabLayout?.getTabAt(position)
            val tabView = tab?.customView as? ListTabItem?
            if (tab?.customView is ListTabItem) {
                tabView?.setAlpha(if (isBulkEditMode) 0.7f else 1.0f)
            }
        }
        (tabLayout?.getChildAt(0) as LinearLayout).let { tabStrip ->
            for (i in 0 until tabStrip.childCount) {
                // Consume tab touches while in bulk edit mode so tabs cannot be switched
                tabStrip.getChildAt(i).setOnTouchListener { _, _ ->
                    isBulkEditMode
                }
            }
        }
    }

    override fun tabSelected() {
        super.tabSelected()
        if (toolbar == null) return
        // Only tab 0 gets the Edit or Cancel action and its listener again; any other tab sets the
        // action text to null.
        when (viewPager?.currentItem) {
            0 -> {
                toolbar?.setActionText(
                    if (isBulkEditMode) {
                        getString(R.string.misc_cancel)
                    } else getString(R.string.misc_edit)
                )
                addToolbarRightActionListener()
            }
            else -> toolbar?.setActionText(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the push opt-in request goes through the child fragment manager
        // each time.
        OptInManager.getInstance().showPushOptInDialog(childFragmentManager)
    }

    /**
     * Every action click goes through onToolbarRightClick, so it honours fromSavedState like a
     * restored click.
     */
    private fun addToolbarRightActionListener() {
        toolbar?.setActionClickListener {
            onToolbarRightClick()
        }
    }

    companion object {
        private const val BULK_EDIT_ENABLED = "bulkEditEnabled"
        private const val SELECTED_LIST_SIZE = "selectedListSize"
    }
}
