/*
 * Hosts the ongoing-auctions screen as four tabs: all, leading, outbid and hidden. Each tab is an
 * ItemListFragment that gets its filter as a string under "key_filter". System messages are
 * cleared on every resume. While the fragment is started, the outbid count from the same sink is
 * shown as a badge on tab index 2. The order of the tabs list must match the positions in
 * createTabFragment and the index 2 used by updateBadgeCount and selectOutbid.
 */
package app.bids

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.TabHostFragment
import app.analytics.TrackingScreen
import app.data.BadgeCount
import app.data.SystemMessageSink
import app.resources.R
import com.valdadex.valdadex.components.BadgeTabView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.BidRepository

@AndroidEntryPoint
class OngoingAuctionsFragment : CauseListFragment() {

    @Inject lateinit var badgeRepository: SystemMessageSink

    override fun getTitleResId() = R.string.ongoing_auctions_title

    override fun getAnalyticsScreen() = TrackingScreen.ONGOING_AUCTIONS

    override fun getTabItems() = tabs

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        // Observation begins once content is restored. repeatOnLifecycle restarts collection each
        // time the fragment reaches STARTED.
        observeBadgeCount()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            badgeRepository.clearSystemMessages()
        }
    }

    override fun createTabFragment(position: Int) = ItemListFragment().apply {
        arguments = Bundle().apply {
            // Positions 1 to 3 map to their filters. Position 0 and any other value fall back to
            // the all filter.
            putString("key_filter", when (position) {
                1 -> BidRepository.ListingFilter.leading
                2 -> BidRepository.ListingFilter.outbid
                3 -> BidRepository.ListingFilter.hidden
                else -> BidRepository.ListingFilter.all
            }.toString())
        }
    }

    private fun observeBadgeCount() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                badgeRepository.observeSystemMessages().collect {
                    updateBadgeCount(it)
                }
            }
        }
    }

    private fun updateBadgeCount(badge: BadgeCount) {
        // The update is skipped while no tab views exist yet. Otherwise the cast requires the
        // outbid tab view to be a BadgeTabView.
        val tabButtons = getTabViews().takeIf { it.isNotEmpty() } ?: return
        // Tab 2 is the outbid tab
        val tab = tabButtons[2] as BadgeTabView
        tab.setBadgeCount(badge.outbidCount)
    }

    /**
     * Returns this same fragment so the caller can chain it while the initial tab is set to
     * outbid.
     */
    fun selectOutbid() = this.also {
        setInitialTab(2)
    }

    /**
     * Index order here sets the tab positions that the other methods rely on.
     */
    private val tabs = listOf(TabHostFragment.TabItem(R.string.tab_all),
                              TabHostFragment.TabItem(R.string.tab_leading),
                              TabHostFragment.TabItem(R.string.tab_outbid),
                              TabHostFragment.TabItem(R.string.tab_hidden))
}
