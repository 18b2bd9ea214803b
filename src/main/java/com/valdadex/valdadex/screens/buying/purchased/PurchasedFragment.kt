/*
 * Shows the buyer's purchases as four tabs. Each tab is a PurchasedListFragment that gets its
 * filter through its arguments. Tabs 1 and 2 carry badges for unpaid items and items still
 * awaiting feedback. The badges are drawn once when the view is created, redrawn whenever
 * BadgeManager's observer fires, and refetched on every resume.
 */
package com.valdadex.valdadex.screens.buying.purchased

import android.os.Bundle

import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.PurchaseManager
import com.valdadex.valdadex.screens.TabbedHostFragment

class PurchasedFragment : TabbedHostFragment() {
    companion object {
        /**
         * These tab positions must match the order in getTabs and the cases in
         * getFragmentForPosition.
         */
        const val TAB_UNPAID = 1
        const val TAB_FEEDBACK = 2
    }

    override fun getTabs() =
        listOf(
            ListTab(R.string.misc_all),
            ListTab(R.string.won_unpaid),
            ListTab(R.string.buying_feedback),
            ListTab(R.string.misc_hidden)
        )

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        setupBadge()
    }

    override fun onResume() {
        super.onResume()
        // refresh badges
        BadgeManager.fetchBuyingBadgeCounts()
    }

    private fun setupBadge() {
        badgeCountChanged()
        BadgeManager.getBadgeObserver().observe(viewLifecycleOwner) {
            badgeCountChanged()
        }
    }

    /**
     * Sets forcedPage and returns this, so the call can be chained when the fragment is created.
     */
    fun showUnpaid(): PurchasedFragment {
        forcedPage = TAB_UNPAID
        return this
    }

    fun showFeedback(): PurchasedFragment {
        forcedPage = TAB_FEEDBACK
        return this
    }

    private fun badgeCountChanged() {
        // Does nothing while tabItems is empty; otherwise indexes 1 and 2 must exist.
        tabItems.takeIf {
            it.isNotEmpty()
        }?.let { items ->
            items[TAB_UNPAID].setBadgeCount(BadgeManager.getBadgeCount(BadgeManager.CountType.BUYER_NOT_PAID))
            items[TAB_FEEDBACK].setBadgeCount(BadgeManager.getBadgeCount(BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK))
        }
    }

    override fun getFragmentForPosition(position: Int): PurchasedListFragment {
        val fragment = PurchasedListFragment()
        val bundle = Bundle()
        val filter = when (position) {
            TAB_UNPAID -> PurchaseManager.WonFilter.notPaid
            TAB_FEEDBACK -> PurchaseManager.WonFilter.notLeftFeedback
            // Position 3 is the hidden tab; position 0 and any other value fall back to all.
            3 -> PurchaseManager.WonFilter.hidden
            else -> PurchaseManager.WonFilter.all
        }
        // PurchasedListFragment reads this back with WonFilter.valueOf, so the string must be the
        // constant's name.
        bundle.putString("filter", filter.toString())
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(): Int = R.string.buying_my_purchases
}
