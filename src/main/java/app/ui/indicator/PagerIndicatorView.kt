package app.ui.indicator

import android.content.Context
import app.extensions.toColorInt2
import app.resources2.R
import Vl.a_2
import Wl.b_2
import Wl.c_2

abstract class PagerIndicatorView(context: Context) : a_2(context) {

    abstract val itemCount: Int

    /**
     * Declared above init, so it is assigned before the adapter below reads it.
     */
    var indicatorColor: Int =
        R.ResourceIdsMain.colorIndicator.toColorInt2(context)

    val indicatorHeight =
        context.resources.getDimension(R.DimenIds.pagerIndicatorHeight)

    init {
        setAdjustMode(true)
        setAdapter(object : Wl.a_2() {
            override fun a(): Int = itemCount

            override fun b(context: Context): b_2 {
                return Xl.a_2(context).apply {
                    setLineHeight(indicatorHeight)
                    // The color is read when b builds each object, so later changes affect only
                    // objects built afterwards.
                    setColors(indicatorColor)
                }
            }

            override fun c(
                context: Context,
                index: Int
            ): c_2 {
                return Zl.a_2(context)
            }
        })
    }
}
