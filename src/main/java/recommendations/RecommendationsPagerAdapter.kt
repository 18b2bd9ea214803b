/*
 * Supplies one PicksForYouFragment per TabType and passes it the position, so the pages follow
 * TabType order.
 */
package recommendations

import androidx.fragment.app.Fragment
import pager.BaseFragmentAdapter

class RecommendationsPagerAdapter(fragment: Fragment) : BaseFragmentAdapter(fragment) {
    override fun getItemCount(): Int = RecommendationsFragment.TabType.values().size

    override fun createFragment(position: Int): PicksForYouFragment {
        return PicksForYouFragment.newInstance(position)
    }
}
