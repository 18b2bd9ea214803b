/*
 * Switches a tab bar from scrolling to fixed tabs when they would fit in half the screen. On each
 * layout pass while an adjustment is pending, it estimates total tab width as the widest tab times
 * the tab count. It then picks mode and gravity from that width, resets the layout params and
 * clears the flag so later passes leave it alone.
 */
package com.valdadex.valdadex.util

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.device.ScreenMetrics
import app.resources2.DimenIds
import com.google.android.material.tabs.TabLayout

class AdaptiveTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {
    private var adjustPending = true

    init {
        tabMode = MODE_SCROLLABLE
    }

    /**
     * Measures the max tabs total width.
     * @param tabCount The total number of tabs to measure.
     */
    private fun measureTabsWidth(tabCount: Int): Int {
        val tabStrip = getChildAt(0) as LinearLayout
        var maxTabWidth = 0
        for (i in 0 until tabCount) {
            val tabWidth = tabStrip.getChildAt(i).width
            // A zero width means the tab is not laid out yet; returning 0 makes the caller retry
            // on a later pass, and having no tabs also yields 0.
            if (tabWidth == 0) return 0

            if (tabWidth > maxTabWidth) maxTabWidth = tabWidth
        }

        return maxTabWidth * tabCount
    }

    /**
     * Adjusts the TabLayout's mode and gravity based on the total tabs width.
     */
    private fun applyResponsiveLayout() {
        val tabCount = tabCount
        val halfScreenWidth = ScreenMetrics.getHalfWidth()
        val tabsWidth = measureTabsWidth(tabCount)

        if (tabsWidth == 0) return

        // Example: three tabs, the widest 120 px, give 360; against a half width of 540 the tabs
        // become fixed.
        if (tabsWidth < halfScreenWidth) {
            tabMode = MODE_FIXED
            tabGravity = if (ScreenMetrics.isTablet(context)) {
                GRAVITY_CENTER
            } else {
                GRAVITY_FILL
            }
        } else {
            tabMode = MODE_SCROLLABLE
        }

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(DimenIds.tabLayoutHeight)
        )
        adjustPending = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (adjustPending) {
            applyResponsiveLayout()
        }
    }
}
