/*
 * Supplies a ViewPager2 with one CausesPickerResultsFragment per cause tag, passing that tag's id.
 * Assigning tags refreshes every page through notifyDataSetChanged.
 */
package com.valdadex.valdadex.syi.pricing.causes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

class TorleVikAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var tags: List<CauseTag> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = tags.size
    /**
     * position indexes tags directly, so it must lie in 0 until tags.size.
     */
    override fun createFragment(position: Int): Fragment = CausesPickerResultsFragment.newInstance(tags[position].id)
}
