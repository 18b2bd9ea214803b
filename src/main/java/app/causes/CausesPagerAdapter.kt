/*
 * Supplies one CausesPickerFragment per cause tag to a pager, passing the tag's id; setCauseTags
 * replaces the whole list and refreshes every page.
 */
package app.causes

import androidx.fragment.app.Fragment
import app.ui.adapters.BaseFragmentAdapter
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

class CausesPagerAdapter(fragment: Fragment) : BaseFragmentAdapter(fragment) {

    private var causeTags = listOf<CauseTag>()

    fun setCauseTags(value: List<CauseTag>) {
        causeTags = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return causeTags.size
    }

    override fun createFragment(position: Int): Fragment {
        // Position stays within causeTags because the item count is the list size.
        return CausesPickerFragment.newInstance(causeTags[position].id)
    }
}
