/*
 * Base navigator for the MagicIndicator library that shows a coloured line indicator and no
 * titles. Subclasses supply the page count through getItemCount, which the adapter built in init
 * returns as its count. Each indicator the adapter creates gets indicatorHeight and the current
 * indicatorColor.
 */
package com.valdadex.valdadex.components.indicator

import android.content.Context
import com.valdadex.valdadex.R
import app.extensions.toColorInt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView

abstract class IndicatorNavigator(context: Context) : CommonNavigator(context) {

    /**
     * Read whenever getIndicator builds an indicator, so a new value only affects indicators built
     * after the change.
     */
    var indicatorColor = R.color.appPageIndicatorActive.toColorInt(context)
    val indicatorHeight = context.resources.getDimension(R.dimen.indicator_height)

    abstract fun getItemCount(): Int

    init {
        // Adjust mode spreads the title slots over the navigator's full width instead of letting
        // them scroll.
        isAdjustMode = true
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return getItemCount()
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                // Placeholder title views with no text, so only the line indicator is visible.
                return DummyPagerTitleView(context)

            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // getDimension returns pixels as a Float, which is the type lineHeight takes.
                indicator.lineHeight = this@IndicatorNavigator.indicatorHeight
                indicator.setColors(indicatorColor)
                return indicator
            }
        }
    }
}
