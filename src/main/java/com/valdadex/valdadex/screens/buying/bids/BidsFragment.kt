/*
 * Hosts four bid tabs (all, leading, outbid and hidden), each a BidsListFragment that receives its
 * filter through the "filter" argument. The outbid tab carries a badge from BadgeManager. The
 * badge is set once when the view is created and again whenever the badge observer emits while the
 * view lifecycle is active. Badge counts are fetched again on every resume.
 */
package com.valdadex.valdadex.screens.buying.bids

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.BidManager
import com.valdadex.valdadex.screens.TabbedHostFragment

class BidsFragment : TabbedHostFragment() {

    override fun onCreateView(savedInstanceState: android.os.Bundle?) {
        super.onCreateView(savedInstanceState)
        setupBadge()
    }

    override fun onResume() {
        super.onResume()
        BadgeManager.fetchBuyingBadgeCounts()
    }

    private fun setupBadge() {
        updateBadgeCount()
        BadgeManager.getBadgeObserver().observe(viewLifecycleOwner, Observer {
            updateBadgeCount()
        })
    }

    override fun getScreenTag() = AnalyticsManager.SCREEN.ONGOING_AUCTIONS

    @StringRes
    override fun getPageTitle() = R.string.buying_bids

    /**
     * Sets bids to show outbid items when launching
     *
     * @return the current fragment
     */
    fun showOutBid(): BidsFragment {
        // 2 is the index of the outbid tab in getTabs.
        forcedPage = 2
        return this
    }

    override fun getTabs() = listOf(
        ListTab(R.string.misc_all),
        ListTab(R.string.bids_leading),
        ListTab(R.string.bids_outbid),
        ListTab(R.string.bids_hidden)
    )

    override fun getFragmentForPosition(position: Int): BidsListFragment {
        // The filter travels as the enum's toString text, so reading it back needs the same
        // constant name.
        return BidsListFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "filter",
                    when (position) {
                        1 -> BidManager.OngoingFilter.leading
                        2 -> BidManager.OngoingFilter.outbid
                        3 -> BidManager.OngoingFilter.hidden
                        else -> BidManager.OngoingFilter.all
                    }.toString()
                )
            }
        }
    }

    private fun updateBadgeCount() {
        val tabItems = tabItems
        // Skips the update until the tabs exist. Index 2 relies on the outbid tab's position in
        // getTabs.
        if (tabItems.isEmpty()) return
        tabItems[2].setBadgeCount(BadgeManager.getBadgeCount(BadgeManager.CountType.BUYER_OUTBID))
    }

}
