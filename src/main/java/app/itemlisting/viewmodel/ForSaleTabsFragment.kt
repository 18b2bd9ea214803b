/*
 * Shows the for-sale screen as three tabs, each an ItemListingFragment told which bid filter to
 * apply through its arguments bundle. The opt-in prompt is shown on every resume.
 */
package app.itemlisting.viewmodel

import push.OptInPrompts
import push.SellingRepository
import app.account.TabHostFragment
import app.analytics.TrackingScreen
import app.resources2.R

import android.os.Bundle

class ForSaleTabsFragment : ComponentBaseFragment() {

    /**
     * Must be assigned before onResume runs, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optInManager: OptInPrompts

    override fun getContentLayoutId(): Int = R.string.for_sale

    override fun getAnalyticsScreen(): TrackingScreen = TrackingScreen.FOR_SALE

    /**
     * The order here must match the position mapping in createTabFragment.
     */
    private val tabs: List<TabHostFragment.TabItem> = listOf(
        TabItem(R.string.selling_all),
        TabItem(R.string.selling_has_bids),
        TabItem(R.string.selling_no_bids)
    )

    override fun getTabItems(): List<TabHostFragment.TabItem> = tabs

    override fun createTabFragment(position: Int): ItemListingFragment {
        return ItemListingFragment().apply {
            arguments = Bundle().apply {
                // Tab positions: 0 = all, 1 = has bids, 2 = no bids
                val filter = when (position) {
                    1 -> SellingRepository.BidFilter.HAS_BIDS
                    2 -> SellingRepository.BidFilter.NO_BIDS
                    else -> SellingRepository.BidFilter.ALL
                }
                // The reading fragment must look up the same key and parse this string form back
                // into the filter.
                putString("key_filter", filter.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        optInManager.showOptInPrompt(parentFragmentManager)
    }

}
