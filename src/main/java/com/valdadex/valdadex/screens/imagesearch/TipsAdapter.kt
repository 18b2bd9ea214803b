/*
 * Creates one TipItemFragment per entry of the top-level tipItems list, so the page count and page
 * order follow that list exactly, and only the current page gets resumed.
 */
package com.valdadex.valdadex.screens.imagesearch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * An adapter for the image search tips view pager.
 */
class TipsAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = TipItemFragment.newInstance(tipItems[position])

    override fun getCount(): Int = tipItems.size
}
