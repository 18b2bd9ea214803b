/*
 * Relays ViewPager events to a Callback. A settled selection is reported by index. Pull-to-refresh
 * is blocked while the scroll offset is non-zero, so it stays blocked mid-swipe and is released
 * once a page rests exactly in place.
 */
package com.valdadex.valdadex.screens.overview

import androidx.viewpager.widget.ViewPager
import com.valdadex.valdadex.models.ProductCategory

class OverviewPageListener(private val callback: Callback) : ViewPager.OnPageChangeListener {

    interface Callback {
        fun onOverviewPageChanged(currentPage: Int)
        fun getCategoryForPage(currentPage: Int): ProductCategory?
        fun onBlockPTR(shouldBlock: Boolean)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /*block pull-to-refresh while swiping between pages*/
        callback.onBlockPTR(positionOffset != 0f)
    }

    override fun onPageSelected(position: Int) {
        callback.onOverviewPageChanged(position)
    }
}
