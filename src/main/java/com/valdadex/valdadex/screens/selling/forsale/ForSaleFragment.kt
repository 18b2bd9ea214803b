/*
 * Hosts the seller's for-sale screen as three tabs, and each tab is a ForSaleListFragment told
 * which SellingManager filter to show. Every resume also asks OptInManager to offer the push
 * opt-in dialog.
 */
package com.valdadex.valdadex.screens.selling.forsale

import android.os.Bundle
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.OptInManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.screens.TabbedHostFragment

class ForSaleFragment : TabbedHostFragment() {
    override fun getPageTitle(): Int = R.string.selling_for_sale

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.FOR_SALE

    override fun getTabs(): List<ListTab> = listOf(
        ListTab(R.string.misc_all),
        ListTab(R.string.selling_has_bids),
        ListTab(R.string.selling_no_bids)
    )

    override fun getFragmentForPosition(position: Int): ForSaleListFragment {
        val frag = ForSaleListFragment()
        val args = Bundle()

        // Positions follow the order of getTabs: 1 gives HAS_BIDS, 2 gives NO_BIDS, and 0 or any
        // other value falls back to ALL.
        val filter = when (position) {
            1 -> SellingManager.ForSaleFilter.HAS_BIDS
            2 -> SellingManager.ForSaleFilter.NO_BIDS
            else -> SellingManager.ForSaleFilter.ALL
        }
        // ForSaleListFragment reads this string back with valueOf under the same "filter" key, so
        // both the key and the constant's name must match on each side.
        args.putString("filter", filter.toString())

        frag.arguments = args
        return frag
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume; OptInManager decides whether the dialog actually appears.
        OptInManager.getInstance().showPushOptInDialog(parentFragmentManager)
    }
}
