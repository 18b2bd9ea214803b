/*
 * Hosts two tabs, each backed by a new ItemListingFragment whose arguments carry a visibility
 * filter as a string under key_filter.
 */
package listings

import android.os.Bundle
import app.account.TabHostFragment
import app.resources2.ResourceIds2
import push.BidRepository

class ListingTabsFragment : TabHostFragment() {
    private val tabItems = listOf(
        TabItem(ResourceIds2.tab_not_hidden),
        TabItem(ResourceIds2.tab_hidden)
    )

    private val contentLayout = ResourceIds2.title_buying_lost

    override fun getTabItems(): List<TabItem> {
        return tabItems
    }

    /**
     * Only position 1 gets the hidden filter, and position 0 or any other index falls back to
     * notHidden, so this mapping must match the order of tabItems.
     */
    override fun createTabFragment(position: Int): ItemListingFragment {
        val fragment = ItemListingFragment()
        val args = Bundle().apply {
            // The second tab lists hidden items, the first the visible ones
            val visibility = if (position == 1) BidRepository.VisibilityFilter.hidden else BidRepository.VisibilityFilter.notHidden
            putString("key_filter", visibility.toString())
        }
        fragment.arguments = args
        return fragment
    }

    override fun getContentLayoutId(): Int {
        return contentLayout
    }
}
