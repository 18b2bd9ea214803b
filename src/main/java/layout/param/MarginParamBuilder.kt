/*
 * Writes margins onto the given MarginLayoutParams for subclasses that bind T to themselves, so
 * each call returns the concrete builder and keeps chaining with that builder's own methods.
 * Numeric margins pass through toPixels with useDp set to true. The resource variants read pixel
 * sizes through AppManager's context, which must be available when they run.
 */
package layout.param

import android.view.ViewGroup
import app.layout3.ParamBuilder
import app.manager.AppManager

/**
 * The recursive bound lets self return T, so RelativeParamBuilder.marginTop(8) still returns a
 * RelativeParamBuilder.
 */
abstract class MarginParamBuilder<T : MarginParamBuilder<T>>(private val marginParams: ViewGroup.MarginLayoutParams): ParamBuilder<T>(marginParams) {
    fun marginAll(number: Number): T = self {
        with(marginParams) {
            // The value is converted once and copied to the other three sides, so all four margins
            // hold the same pixel value.
            bottomMargin = number.toPixels(useDp = true)
            topMargin = bottomMargin
            rightMargin = bottomMargin
            leftMargin = bottomMargin
        }
    }

    fun marginBottom(number: Number): T = self {
        marginParams.bottomMargin = number.toPixels(useDp = true)
    }

    fun marginHorizontal(number: Number): T = self {
        with(marginParams) {
            rightMargin = number.toPixels(useDp = true)
            leftMargin = rightMargin
        }
    }

    fun marginLeft(number: Number): T = self {
        marginParams.leftMargin = number.toPixels(useDp = true)
    }

    fun marginRight(number: Number): T = self {
        marginParams.rightMargin = number.toPixels(useDp = true)
    }

    fun marginTop(number: Number): T = self {
        marginParams.topMargin = number.toPixels(useDp = true)
    }

    fun marginVertical(number: Number): T = self {
        with(marginParams) {
            topMargin = number.toPixels(useDp = true)
            bottomMargin = topMargin
        }
    }

    /** Like [marginHorizontal], from a dimension resource of the app. */
    fun marginHorizontalRes(res: Int): T = self {
        // getDimensionPixelSize already returns whole pixels, so toPixels is not applied here, and
        // the left margin copies the right.
        marginParams.rightMargin = AppManager.getInstance().context.resources.getDimensionPixelSize(res)
        marginParams.leftMargin = marginParams.rightMargin
    }

    /** Like [marginTop], from a dimension resource of the app. */
    fun marginTopRes(res: Int): T = self {
        marginParams.topMargin = AppManager.getInstance().context.resources.getDimensionPixelSize(res)
    }
}
