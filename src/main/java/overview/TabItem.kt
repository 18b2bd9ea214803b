/*
 * Builds the ordered tab list for a profile pager. The items tab with id 1 always comes first, the
 * optional reviews tab with id 2 comes next, and the details tab with id 3 comes last. Without tab
 * 2, the details tab sits at position 1, so the pager chooses fragments by id rather than by
 * position.
 */
package overview

import android.content.res.Resources
import app.resources2.ResourceIds2

class TabItem(
        val id: Int,
        val title: String
) {
    companion object TabFactory {
        fun createTabs(
                resources: Resources,
                hasInfo: Boolean,
                hasReviews: Boolean,
                hasShopInfo: Boolean,
                isMe: Boolean
        ): ArrayList<TabItem> {
            val tabs = ArrayList<TabItem>()
            tabs.add(TabItem(1,
                    resources.getString(
                            if(isMe)ResourceIds2.itemsTabTitleOwn
                            else ResourceIds2.itemsTabTitle
                    )))

                // The second tab is only shown when all three conditions hold
                if (hasInfo && hasReviews && hasShopInfo) {
                    tabs.add(TabItem(2, resources.getString(ResourceIds2.reviewsTabTitle)))
                }

            tabs.add(TabItem(3,
                    resources.getString(ResourceIds2.detailsTabTitle)))

            return tabs
        }
    }
}
