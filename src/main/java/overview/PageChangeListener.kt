/*
 * Forwards only page-selection events from a ViewPager to a single callback, passing on the
 * selected index; scroll-state and scroll-progress events are ignored.
 */
package overview

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val callback: PageSelectedCallback) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) = callback.onPageSelected(position)

    interface PageSelectedCallback {
        fun onPageSelected(index: Int)
    }
}
