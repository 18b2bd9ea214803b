/*
 * Pages the thread tabs in the order All, Offers, Unread, creating for each position a
 * ThreadsFragment2 given that tab's filter.
 */
package com.valdadex.valdadex.screens.messaging.threads

import androidx.fragment.app.Fragment
import pager.BaseFragmentAdapter

class ThreadsPagerAdapter(fragment: Fragment): BaseFragmentAdapter(fragment) {

    val tabs = listOf(
            ThreadsTab.All,
            ThreadsTab.Offers,
            ThreadsTab.Unread,
        )

    override fun createFragment(position: Int): ThreadsFragment2 {
        return ThreadsFragment2.newInstance(tabs[position].filter)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
