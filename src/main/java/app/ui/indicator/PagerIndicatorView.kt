/*
 * Provides a base navigator that shows every page only as a colored line indicator. The adapter
 * takes its count from the subclass's itemCount, builds a line of fixed height in indicatorColor,
 * and supplies placeholder title views.
 */
package app.ui.indicator

import android.content.Context
import app.extensions.toColorInt2
import app.resources2.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView

abstract class PagerIndicatorView(context: Context) : CommonNavigator(context) {

    /**
     * Read each time the adapter asks for its count, so subclasses set how many pages the
     * indicator spans.
     */
    abstract val itemCount: Int

    var indicatorColor: Int =
        R.ResourceIdsMain.colorIndicator.toColorInt2(context)

    /**
     * Pixel height from a dimension resource, shared by every indicator the adapter builds.
     */
    val indicatorHeight =
        context.resources.getDimension(R.DimenIds.pagerIndicatorHeight)

    init {
        setAdjustMode(true)
        setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int = itemCount

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    setLineHeight(indicatorHeight)
                    // The color is read when getIndicator builds each object, so later changes affect only
                    // objects built afterwards.
                    setColors(indicatorColor)
                }
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                // Title views are placeholders, so no page labels appear.
                return DummyPagerTitleView(context)
            }
        })
    }
}
