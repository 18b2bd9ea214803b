/*
 * Feeds the tag list into a ViewPager: each tag becomes one results page, and that page is built
 * from the tag's id.
 */
package app.torlevik

import androidx.fragment.app.Fragment
import app.core.BaseFragmentAdapter
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

internal class TorleVikPagerAdapter(fragment: Fragment) : BaseFragmentAdapter(fragment) {

    private var tags = listOf<CauseTag>()

    fun setTags(tags: List<CauseTag>) {
        this.tags = tags
        // Replaces the whole list. With three tags the pager has pages 0 to 2.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tags.size

    override fun createFragment(position: Int) =
        CausesPickerResultsFragment.newInstance(tags[position].id)
}
