/*
 * Hosts two tabs, each a LostListFragment. The tabs differ only in the BidManager.LostFilter name
 * passed as their "filter" argument.
 */
package com.valdadex.valdadex.screens.buying.lost

import android.os.Bundle
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.BidManager
import com.valdadex.valdadex.screens.TabbedHostFragment

class LostFragment : TabbedHostFragment() {

    private val tabs = listOf(
        ListTab(R.string.lost_recent),
        ListTab(R.string.lost_hidden)
    )

    override fun getTabs() = tabs

    /**
     * Position 1, the lost_hidden tab, gets LostFilter.hidden. Every other position gets
     * notHidden, so the order of tabs must match this check.
     */
    override fun getFragmentForPosition(position: Int): LostListFragment =
        LostListFragment().also {
            it.arguments = Bundle().apply {
                putString(
                    "filter",
                    if (position == 1) BidManager.LostFilter.hidden.toString()
                    else BidManager.LostFilter.notHidden.toString()
                )
            }
        }

    override fun getPageTitle() = R.string.buying_lost

}
