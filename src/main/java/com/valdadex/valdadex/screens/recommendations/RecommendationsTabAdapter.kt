/*
 * Gives a ViewPager2 one result fragment per recommendations tab, each created from its page
 * position.
 */
package com.valdadex.valdadex.screens.recommendations

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RecommendationsTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * The page count follows the Tabs enum, so adding a constant adds a page.
     */
    override fun getItemCount(): Int = RecommendationsFragment.Tabs.values().size

    override fun createFragment(position: Int): RecommendationsResultFragment = RecommendationsResultFragment.newInstance(position)
}
