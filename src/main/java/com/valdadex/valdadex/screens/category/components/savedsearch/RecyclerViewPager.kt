/*
 * Horizontal RecyclerView that pages one item at a time and reports the page it snaps to into a
 * MagicIndicator. A PagerSnapHelper picks the target page when a fling ends, and that position is
 * forwarded to the indicator given to bind. Until bind is called, snaps are simply not reported.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import net.lucode.hackware.magicindicator.MagicIndicator

class RecyclerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var magicIndicator: MagicIndicator? = null

    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = linearLayoutManager

        // Keeps the bound indicator in sync with the page that is snapped to
        val snapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(layoutManager: LayoutManager, velocityX: Int, velocityY: Int): Int {
                val pos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // Reports the position before returning, so the indicator moves while the snap
                // scroll is still running.
                onViewSnapped(pos)
                return pos
            }
        }
        snapHelper.attachToRecyclerView(this)
    }

    fun bind(magicIndicator: MagicIndicator) {
        this.magicIndicator = magicIndicator
    }

    private fun onViewSnapped(position: Int) {
        // An offset of 0 marks the target page as fully selected rather than partway between two
        // pages.
        magicIndicator?.onPageScrolled(position, 0f, 0)
    }
}
